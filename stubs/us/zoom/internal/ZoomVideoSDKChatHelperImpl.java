// Stand-in for the vendor video SDK's own ChatHelper implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKChatHelper;

class ZoomVideoSDKChatHelperImpl implements ZoomVideoSDKChatHelper {
}
