// Stand-in for the vendor video SDK's join parameters as handed to its engine (the SDK can't be had).
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKSessionContext;

class ZoomVideoSDKSessionContextWrap {
    final ZoomVideoSDKSessionContext context;

    ZoomVideoSDKSessionContextWrap(ZoomVideoSDKSessionContext context) {
        this.context = context;
    }
}
