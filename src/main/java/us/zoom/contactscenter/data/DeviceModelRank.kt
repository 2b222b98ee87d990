/*
 * Declaration order fixes the ordinals: None 0, High 1, Medium 2, Low 3.
 */
package us.zoom.contactscenter.data

/**
 * How capable DeviceUtils.getDeviceRank finds this device; None until it has been worked out.
 */
enum class DeviceModelRank {
    None,
    High,
    Medium,
    Low
}
