// Stand-in for the vendor video SDK's session password prompt (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

public interface ZoomVideoSDKPasswordHandler {
}
