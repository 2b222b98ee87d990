/*
 * Hands out increasing ints starting at 1, so 0 is never issued.
 */
package garlaza

class IdGenerator {
    private var currentId: Int = 0

    fun nextId(): Int {
        return ++currentId
    }
}
