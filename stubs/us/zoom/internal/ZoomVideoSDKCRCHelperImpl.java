// Stand-in for the vendor video SDK's own CRCHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKCRCHelper;

class ZoomVideoSDKCRCHelperImpl implements ZoomVideoSDKCRCHelper {
}
