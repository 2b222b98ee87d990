package us.zoom.contactscenter.common.dialog

/**
 * Immutable description of a dialog; dialogName is the only required field.
 */
data class DialogInfo(
    val dialogName: String,
    val title: String? = null,
    val des: CharSequence? = null,
    val useName: String? = null,
    val positiveBtnStr: String? = null,
    val negativeBtnStr: String? = null,
    val timeout: Int = 30,
    val timeResId: Int = 0,
    val isUpdateMessageTimeout: Boolean = false,
    val isUpdateButtonTimeout: Boolean = false,
)
