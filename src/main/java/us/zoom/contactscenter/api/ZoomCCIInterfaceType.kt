/*
 * Names the four service kinds a ZoomCCItem can request through sdkType.
 */
package us.zoom.contactscenter.api

enum class ZoomCCIInterfaceType {
    CHAT,
    VIDEO,
    ZVA,
    SCHEDULED_CALLBACK;
}
