// Stand-in for the vendor video SDK's command channel (the SDK can't be had); the SDK's callers only pass it on.
package us.zoom.sdk;

/**
 * No methods, unlike the SDK's command channel.
 */
public interface ZoomVideoSDKCmdChannel {
}
