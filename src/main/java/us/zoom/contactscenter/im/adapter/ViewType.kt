package us.zoom.contactscenter.im.adapter

/**
 * Gives each view kind a fixed integer code, held in value.
 */
enum class ViewType(val value: Int) {
    TEXT(0),
    IMAGE(1),
    TITLE(2);
}
