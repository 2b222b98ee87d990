// Stand-in for the vendor video SDK's own LiveStreamHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveStreamHelper;

class ZoomVideoSDKLiveStreamHelperImpl implements ZoomVideoSDKLiveStreamHelper {
}
