/*
 * Holds a validation type and a file path, both mutable, with equality and hash code computed from
 * both fields together.
 */
package us.zoom.contactscenter.common

import java.util.Objects

class FileValidationInfo(
    var fileValidationType: Int,
    var filePath: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || FileValidationInfo::class.java != other.javaClass) return false
        other as FileValidationInfo
        return fileValidationType == other.fileValidationType && filePath == other.filePath
    }

    override fun hashCode(): Int {
        return Objects.hash(fileValidationType, filePath)
    }
}
