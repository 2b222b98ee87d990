// Stand-in for the vendor video SDK's video view (the SDK can't be had): an empty view, since
// nothing is rendered.
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZoomVideoSDKVideoView extends FrameLayout {
    public ZoomVideoSDKVideoView(Context context) {
        super(context);
    }

    public ZoomVideoSDKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing is rendered, so no layer changes. */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }
}
