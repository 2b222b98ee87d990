// Stand-in for the vendor video SDK's own PhoneHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKPhoneHelper;

class ZoomVideoSDKPhoneHelperImpl implements ZoomVideoSDKPhoneHelper {
}
