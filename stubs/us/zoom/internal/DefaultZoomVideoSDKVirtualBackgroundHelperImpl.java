// Stand-in for the vendor video SDK's fallback virtual background helper (the SDK can't be had):
// the stand-in helper as it is.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

class DefaultZoomVideoSDKVirtualBackgroundHelperImpl extends ZoomVideoSDKVirtualBackgroundHelper {
}
