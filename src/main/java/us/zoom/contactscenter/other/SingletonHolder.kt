/*
 * Lazily builds one instance from the first getInstance argument and returns it on every later
 * call, ignoring later arguments.
 */
package us.zoom.contactscenter.other

// Object that ensures creation of a single instance of a class
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {

    @Volatile
    private var value: T? = null

    fun getInstance(arg: A): T {
        val current = value
        if (current != null)
            return current

        return synchronized(this) {
            // Re-read under the lock so a thread that lost the race returns the already created
            // instance.
            val checked = value
            if (checked != null)
                checked
            else {
                val created = creator(arg)
                value = created
                created
            }
        }
    }
}
