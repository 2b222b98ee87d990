// Stand-in for the vendor video SDK's own UserHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKUserHelper;

class ZoomVideoSDKUserHelperImpl implements ZoomVideoSDKUserHelper {
}
