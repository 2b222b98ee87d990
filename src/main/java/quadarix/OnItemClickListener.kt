/*
 * Callback receiving a row's position; CommonAdapter passes it to bindData.
 */
package quadarix

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
