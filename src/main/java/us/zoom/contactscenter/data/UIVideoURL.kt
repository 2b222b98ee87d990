/*
 * Immutable video link record whose fields are all optional and whose type defaults to OTHER.
 */
package us.zoom.contactscenter.data

data class UIVideoURL(
    val url: String? = null,
    val embeddedUrl: String? = null,
    val title: String? = null,
    val urlType: URLType = URLType.OTHER,
)
