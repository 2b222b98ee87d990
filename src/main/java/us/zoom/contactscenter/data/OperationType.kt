/*
 * Source-only annotation that groups the integer operation codes 0 to 2, with getters that return
 * the same constants.
 */
package us.zoom.contactscenter.data

@Retention(AnnotationRetention.SOURCE)
internal annotation class OperationType {
    companion object {
        const val TYPE_NONE: Int = 0
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        val typeNone: Int get() = TYPE_NONE
        val typeTwo: Int get() = TYPE_TWO
        val typeOne: Int get() = TYPE_ONE
    }
}
