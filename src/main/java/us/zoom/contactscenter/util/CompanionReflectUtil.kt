/*
 * Calls members of a Kotlin companion object by name through kotlin-reflect, for classes reached
 * only as a Java Class. Both methods take the KClass of the class, find the companion's declared
 * member, and call it with the companion instance as receiver. When there is no companion or no
 * member matches, the result is null.
 */
package us.zoom.contactscenter.util

import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.defaultType
import kotlin.reflect.full.isSubtypeOf
import kotlin.reflect.full.withNullability

class CompanionReflectUtil {
    companion object {
        fun getCompanionValue(cls: Class<*>, name: String): Any? {
            val data = cls.kotlin
            // The companion instance is the receiver, so call needs no further arguments.
            return data.companionObject?.declaredMemberProperties?.find { m ->
                m.name == name
            }?.call(data.companionObjectInstance)
        }

        fun callCompanionFunction(cls: Class<*>, method: String, vararg args: Any?): Any? {
            val data = cls.kotlin
            return data.companionObject?.declaredFunctions?.find { m ->
                val ps = m.parameters
                // The first parameter is the companion receiver, so a function only matches when
                // it has exactly one more parameter than there are args.
                m.name == method && args.takeIf { it.size == (ps.size - 1) }
                        ?.withIndex()
                        ?.all {
                            val t = ps[1 + it.index]
                            // A null arg fits only a nullable parameter, and a non-null arg fits
                            // when its runtime class is a subtype of the parameter type. For
                            // example, foo(a: String?, b: Int) matches ("x", 3) and (null, 3), but
                            // not ("x", null).
                            t.type.isMarkedNullable && it.value == null ||
                                    t.type.isMarkedNullable && it.value!!::class.defaultType
                                    .isSubtypeOf(t.type.withNullability(false))
                                    || !t.type.isMarkedNullable && it.value != null
                                    && it.value!!::class.defaultType.isSubtypeOf(ps[1 + it.index].type)
                        } == true
            }?.call(data.companionObjectInstance, *args)
        }
    }
}
