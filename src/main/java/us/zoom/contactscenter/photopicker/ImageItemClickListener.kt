/*
 * Callbacks that item views fire on tile clicks and delete clicks.
 */
package us.zoom.contactscenter.photopicker

import us.zoom.contactscenter.data.PreviewImageItem

interface ImageItemClickListener {
    fun onDeleteClick(item: PreviewImageItem)
    fun onItemClick(item: PreviewImageItem)
}
