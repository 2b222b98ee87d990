// Stand-in for the vendor video SDK's own TestAudioDeviceHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKTestAudioDeviceHelper;

class ZoomVideoSDKTestAudioDeviceHelperImpl implements ZoomVideoSDKTestAudioDeviceHelper {
}
