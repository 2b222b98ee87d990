// Stand-in for the vendor video SDK's phone call-out helper (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

/**
 * No methods, unlike the SDK's phone helper.
 */
public interface ZoomVideoSDKPhoneHelper {
}
