package us.zoom.contactscenter

/**
 * scheduled callbacks(SCB) data
 * */
data class ZCCScheduledCallbacksData(
    val name: String,
    val link: String
)
