/*
 * Shows a toast from a string resource through ToastUtil and checks its text and how long it
 * stays. Robolectric advances the main looper's clock instead of waiting.
 */
package torbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import us.zoom.contactscenter.R;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void resourceToastShowsItsTextAndHidesAfterItsDuration() {
        // As the main screen reports a missing entry id.
        ToastUtil.showResourceToast(RuntimeEnvironment.getApplication(), R.string.toast_entry_id_should_not_be_null, 1);
        // The toast shows the resolved string, not the resource id.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_entry_id_should_not_be_null),
                ShadowToast.getTextOfLatestToast());
        // The long duration hides the shared toast after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The first check at 2900 ms finds the toast still shown; at 3100 ms in total it has been
        // cancelled, so the three-second hide falls between the two checks.
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
