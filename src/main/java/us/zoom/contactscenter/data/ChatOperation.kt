package us.zoom.contactscenter.data

/**
 * One entry of the compose box's option panel (photo, camera, file): its label and icon, its
 * OperationType, whether it can be chosen, and what choosing it does.
 */
data class ChatOperation(
    val descRes: Int,
    val iconRes: Int,
    val type: Int,
    var enabled: Boolean = true,
    val state: Int = 0,
    val onClick: () -> Unit
)
