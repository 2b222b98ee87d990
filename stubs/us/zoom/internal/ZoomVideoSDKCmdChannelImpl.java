// Stand-in for the vendor video SDK's own CmdChannel implementation (the SDK can't be had): nothing here calls it.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKCmdChannel;

class ZoomVideoSDKCmdChannelImpl implements ZoomVideoSDKCmdChannel {
}
