/*
 * Checks that, after SDK initialisation, the lifecycle tracker reports the app in the foreground
 * while an activity is resumed and in the background once it stops.
 */
package ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.contactscenter.ZoomCCInterface;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleManagerTest {

    @Test
    public void theSdkTracksWhetherTheAppIsInTheForeground() {
        // A fresh tracker, as in a new process: earlier tests' activities were never stopped.
        ActivityLifecycleManager.instance = null;
        ZoomCCInterface.INSTANCE.init(RuntimeEnvironment.getApplication(), "");

        // setup() runs create, start and resume, which puts the app in the foreground.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityLifecycleManager.getInstance().isForeground());
        // Pausing and stopping the only activity of this test leaves no started activity.
        activity.pause().stop();
        assertFalse(ActivityLifecycleManager.getInstance().isForeground());
    }
}
