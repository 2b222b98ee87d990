/*
 * Checks that an intent a caller hands to BannerFileFullScreenFragment.startForResult ends, once
 * replayed into SimpleActivity, with that fragment attached and resumed as its content. The SDK is
 * set up first, the intent is read back from the caller's shadow, and the host activity is built
 * from it under Robolectric.
 */
package us.zoom.contactscenter.app

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.im.banner.BannerFileFullScreenFragment

/**
 * The generic host shows the fragment a caller names: a banner file full screen.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleActivityTest {

    @Test
    fun showsTheFragmentItIsStartedFor() {
        val app = RuntimeEnvironment.getApplication()
        ZoomCCInterface.init(app, "Ann")
        // A plain Activity serves as the caller, so the start-for-result call has an activity
        // whose shadow records the intent.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = CollectInputFileInfo(filepath = "slide.png", fileType = ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText)

        BannerFileFullScreenFragment.startForResult(caller, file, 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        val host = Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
        // Idling the main looper lets the host's posted fragment transaction commit, so
        // contentFragment is attached and resumed before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(host.contentFragment is BannerFileFullScreenFragment)
        assertTrue(host.contentFragment!!.isResumed)
    }
}
