// Stand-in for the vendor video SDK's own AudioSettingHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKAudioSettingHelper;

class ZoomVideoSDKAudioSettingHelperImpl implements ZoomVideoSDKAudioSettingHelper {
}
