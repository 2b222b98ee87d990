/*
 * Pairs each picture source kind with an integer code from 0 to 4, and fromValue maps a code back
 * to its constant.
 */
package us.zoom.contactscenter.data

enum class ICCPictureSourceType(val value: Int) {
    ICCPictureSourceTypeUnknown(0),
    ICCPictureSourceTypeName(1),
    ICCPictureSourceTypePersonalPicture(2),
    ICCPictureSourceTypePhoto(3),
    ICCPictureSourceTypeBrandSettingImage(4);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCPictureSourceType {
            // Codes with no match, such as 5, give ICCPictureSourceTypeUnknown, so callers never
            // get null.
            return values().firstOrNull { it.value == value } ?: ICCPictureSourceTypeUnknown
        }
    }
}
