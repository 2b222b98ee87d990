/*
 * Checks whether a bundle holds a key after setting the given class's loader on it.
 */
package us.zoom.contactscenter

import android.os.Bundle

fun containsArgument(bundle: Bundle, argName: String, clazz: Class<*>, key: String): Boolean {
    bundle.setClassLoader(
        clazz
            .classLoader
    )
    return bundle.containsKey(key)
}
