/*
 * Models one previewable image with its selection, delete-button and position state, plus a
 * factory that gives each new item a fresh id.
 */
package us.zoom.contactscenter.data

import java.io.Serializable

import us.zoom.contactscenter.util.AppUtil

/**
 * Data-class equality covers every constructor field, including the mutable flags and indexes, so
 * changing them in place changes equals and hashCode.
 */
data class PreviewImageItem(
    val id: String,
    val imagePath: String,
    var canSelected: Boolean,
    var showDeleteBtn: Boolean = true,
    var index: Int = 0,
    var currentSelectedIndex: Int = 0
) : Serializable {

    companion object {
        /**
         * Creates an item for the given image path with a freshly generated id.
         */
        fun create(
            path: String,
            canSelected: Boolean = true,
            showDeleteBtn: Boolean = true,
            index: Int
        ): PreviewImageItem {
            // create leaves currentSelectedIndex at 0, and its index parameter has no default, so
            // callers must always pass it.
            return PreviewImageItem(
                id = AppUtil.getGUID(),
                imagePath = path,
                canSelected = canSelected,
                showDeleteBtn = showDeleteBtn,
                index = index
            )
        }
    }
}
