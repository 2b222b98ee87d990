// Stand-in for the vendor video SDK's raw video data pipe of a user (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

public interface ZoomVideoSDKRawDataPipe {
}
