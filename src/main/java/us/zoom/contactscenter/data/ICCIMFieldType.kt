/*
 * Pairs each form field kind with an integer code from 0 to 12, and fromValue maps a code back to
 * its constant.
 */
package us.zoom.contactscenter.data

enum class ICCIMFieldType(val value: Int) {
    ICCIMFieldTypeUnknown(0),
    ICCIMFieldTypeSingleSelect(1),
    ICCIMFieldTypeTextArea(2),
    ICCIMFieldTypeText(3),
    ICCIMFieldTypeNumber(4),
    ICCIMFieldTypeMultiCheckbox(5),
    ICCIMFieldTypeSingleCheckbox(6),
    ICCIMFieldTypeRadioButton(7),
    ICCIMFieldTypeDate(8),
    ICCIMFieldTypeEmail(9),
    ICCIMFieldTypeTreeSelect(10),
    ICCIMFieldTypeDecimal(11),
    ICCIMFieldTypeMultiSelect(12);

    companion object {
        // Method to convert integer to enum case
        fun fromValue(value: Int): ICCIMFieldType {
            // The scan runs linearly over the thirteen constants, and a code with no match, such
            // as 13, gives ICCIMFieldTypeUnknown instead of null.
            return values().firstOrNull { it.value == value } ?: ICCIMFieldTypeUnknown
        }
    }
}
