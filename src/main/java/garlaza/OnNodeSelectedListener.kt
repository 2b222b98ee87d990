/*
 * Callback that receives the adapter position of a selected leaf row.
 */
package garlaza

interface OnNodeSelectedListener {
    fun onNodeSelected(position: Int)
}
