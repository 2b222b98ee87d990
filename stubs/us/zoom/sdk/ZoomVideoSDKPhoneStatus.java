// Stand-in for a status type of the vendor video SDK (the SDK can't be had).
package us.zoom.sdk;

/**
 * No constants, unlike the SDK's enum.
 */
public enum ZoomVideoSDKPhoneStatus {
}
