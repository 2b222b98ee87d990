package us.zoom.contactscenter.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import us.zoom.sdk.ZoomVideoSDK

class CCVideoFragment : CCBaseFragment() {


    private class GestureTapListener(private val ccVideoFragment: CCVideoFragment) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps toggle the controls only during a session. The value returned is the default
            // listener's, so the tap is not consumed.
            if (ZoomVideoSDK.getInstance().isInSession) {
                ccVideoFragment.setControlsVisible(
                    !ccVideoFragment.isControlsVisible,
                    true
                )
            }
            return super.onSingleTapUp(e)
        }
    }

    /**
     * Wraps the layout refresh as a () -> Unit. It keeps a strong reference to the fragment.
     */
    private class UpdateLayoutAction(private val ccVideoFragment: CCVideoFragment) : () -> Unit {
        override fun invoke() {
            ccVideoFragment.updateVideoLayout()
        }
    }
}
