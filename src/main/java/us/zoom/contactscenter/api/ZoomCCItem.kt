/*
 * Carries init parameters; IDs default to empty strings and the server type to CCServerWWW.
 */
package us.zoom.contactscenter.api

import us.zoom.contactscenter.data.CCServerType

data class ZoomCCItem(
    val entryId: String? = "",
    val apiKey: String? = "",
    val sdkType: ZoomCCIInterfaceType,
    val serverType: CCServerType = CCServerType.CCServerWWW
)
