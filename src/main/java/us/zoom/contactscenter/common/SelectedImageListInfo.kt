/*
 * Serializable list of photo strings, with a flag to show only the selected ones.
 */
package us.zoom.contactscenter.common

import java.io.Serializable

data class SelectedImageListInfo(
    val selectedPhotos: List<String>? = null,
    val onlyShowSelected: Boolean = false,
) : Serializable
