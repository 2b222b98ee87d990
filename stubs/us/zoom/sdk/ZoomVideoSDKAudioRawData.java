// Stand-in for the vendor video SDK's raw audio data (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

public interface ZoomVideoSDKAudioRawData {
}
