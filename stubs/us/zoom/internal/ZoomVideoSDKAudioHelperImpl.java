// Stand-in for the vendor video SDK's own AudioHelper implementation (the SDK can't be had): the stand-in helper as it is.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKAudioHelper;

class ZoomVideoSDKAudioHelperImpl extends ZoomVideoSDKAudioHelper {
}
