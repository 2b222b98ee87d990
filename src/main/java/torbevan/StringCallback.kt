/*
 * Callback that receives a single String through onValue.
 */
package torbevan

interface StringCallback {
    fun onValue(value: String)
}
