// Stand-in for the vendor video SDK's helper for the users of a session (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

public interface ZoomVideoSDKUserHelper {
}
