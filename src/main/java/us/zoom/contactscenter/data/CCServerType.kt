/*
 * Pairs each server choice with a fixed integer code, and fromValue maps a code back to its
 * constant.
 */
package us.zoom.contactscenter.data

enum class CCServerType(val value: Int) {
    CCServerWWW(0),
    CCServerEU(1),
    CCServerGo(2),
    CCServerQA(3),
    CCServerDev(4),
    CCServerSA(5),
    CCServerSADev(6);

    companion object {
        // Method to convert Int value to enum
        fun fromValue(value: Int): CCServerType {
            // A code with no match, such as 7 or -1, yields CCServerWWW rather than null.
            return values().firstOrNull { it.value == value } ?: CCServerWWW
        }
    }
}
