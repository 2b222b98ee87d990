/*
 * Pairs the two file kinds with integer codes: IMAGE 0, OTHER 1.
 */
package us.zoom.contactscenter.data

enum class FileType(val value: Int) {
    IMAGE(0),
    OTHER(1);
}
