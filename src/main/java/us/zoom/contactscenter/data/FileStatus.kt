/*
 * Pairs each file status with an integer code from 0 to 5.
 */
package us.zoom.contactscenter.data

enum class FileStatus(val value: Int) {
    DEFAULT(0),
    PREUPLOAD(1),
    UPLOADING(2),
    DOWNLOADING(3),
    SUCCESS(4),
    FAIL(5);
}
