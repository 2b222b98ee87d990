/*
 * Holds the helpers every job test leans on: the Robolectric application, a start sequence that
 * inits the SDK and logs a service in, and ways to run the main looper. Engine callbacks reach
 * listeners only when the main looper runs, so tests call idle after each step, or waitFor when
 * other threads must finish first. The touch helpers dispatch motion events from a view's root so
 * that hit-testing picks the target, and views flattens a hierarchy for searching. Recorder turns
 * listener calls into strings that tests compare in order.
 */
package us.zoom.contactscenter.api

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.IMStatus

/** What the job tests share: the app's part of starting the SDK, and the main looper. */
object Jobs {
    /**
     * A getter, so every use reads the application Robolectric set up for the current test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs what the engine stand-in has posted to the main looper. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The embedding app's start: init, a service for the entry, its init and login. */
    fun <T : ZoomCCService> start(service: () -> ZoomCCService, item: ZoomCCItem, userName: String = "Ann"): T {
        // init comes before the service is fetched; SdkJobsTest shows that login without init
        // returns -1.
        ZoomCCInterface.init(app, userName)
        @Suppress("UNCHECKED_CAST")
        val svc = service() as T
        svc.init(item)
        svc.login()
        // Lets the login's posted status callbacks run before the caller adds its own listeners.
        idle()
        return svc
    }

    /**
     * Runs the main looper, its clock moved on by [stepMillis] each round, while other threads (the
     * lists' background diffing, downloads, the player, the camera) work, until [done] holds; fails
     * when it doesn't hold after [rounds] rounds.
     */
    fun waitFor(stepMillis: Long = 10, rounds: Int = 200, done: () -> Boolean) {
        // With the defaults, 200 rounds of 10 ms looper time each, plus 10 ms of real sleep per
        // round: about 2 seconds of looper time before giving up.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            // Checked only after the clock has moved, so even a condition that already holds costs
            // one round.
            if (done()) return
            Thread.sleep(10)
        }
        // Fails with an assertion error once the rounds are spent.
        assertTrue(done())
    }

    /**
     * Taps [view] as a finger would: a touch down and up at its centre, dispatched from its
     * window's root, so it reaches whatever the laid-out screen has at that place. Fails when the
     * view isn't shown or has no size. A [long] tap holds the finger down past the long-press time.
     */
    fun tap(view: View, long: Boolean = false) {
        // A finger comes a moment after the last tap, past the screens' debounce of quick clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Checked after the 500 ms wait, so a view shown by work posted in that time counts as
        // tappable.
        check(view.isShown && view.width > 0 && view.height > 0) { "not tappable: $view ${view.width}x${view.height}" }
        // Scrolled into sight first, as a finger would scroll to it.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        // Window coordinates, the space in which the root view dispatches.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events share the down time, which makes them one gesture. For example, a 100x40
            // view at (10, 200) is touched at (60, 220).
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            if (long && action == MotionEvent.ACTION_DOWN) {
                // Moving the clock past the long-press timeout between down and up lets the
                // long-press callback fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
            }
        }
        idle()
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Shown with a size, wholly inside its window. */
    fun assertInWindow(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        // The location must not be negative, and the far edges must not pass the root's width and
        // height.
        assertTrue("$view at ${at.toList()} ${view.width}x${view.height}", view.isShown && view.width > 0 &&
            view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    }

    /**
     * A finger drawn across [view]'s window from ([fromX], [fromY]) to ([toX], [toY]), window
     * coordinates, in [steps] moves a frame apart.
     */
    fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float, steps: Int = 10) {
        val down = SystemClock.uptimeMillis()
        // steps + 1 events: down at i = 0, up at i = steps, moves in between. With 10 steps the
        // pointer covers a tenth of the distance every 16 ms frame.
        for (i in 0..steps) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** A finger drawn from right to left across [view], at its middle. */
    fun swipeLeft(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        // From 90% to 10% of the width, so both ends stay inside the view.
        swipe(view, at[0] + view.width * 0.9f, y, at[0] + view.width * 0.1f, y)
        idle()
    }

    /**
     * Each listener call is appended as a short string, such as "start e-1" or "unread 1", in call
     * order.
     */
    class Recorder : ZoomCCVideoListener {
        val events = ArrayList<String>()
        override fun onLoginStatus(status: IMStatus?) { events += "status $status" }
        override fun onEngagementStart(engagementId: String) { events += "start $engagementId" }
        override fun onEngagementEnd(engagementId: String) { events += "end $engagementId" }
        override fun onError(error: Int, detail: Long, description: String) { events += "error $error" }
        override fun unreadMsgCountChanged(count: Int) { events += "unread $count" }
    }
}
