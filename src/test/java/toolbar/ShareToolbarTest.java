/*
 * Builds the share toolbar on the application context and checks two things: that show places its
 * window by the toolbar's measured height, and that showing it twice keeps the view attached.
 */
package toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareToolbarTest {

    @Test
    public void toolbarIsPlacedByItsMeasuredHeight() {
        Context context = RuntimeEnvironment.getApplication();
        ShareToolbar toolbar = new ShareToolbar(() -> { }, context);
        // createToolbar must run first so toolbarView exists for the 60-pixel-tall child added
        // next.
        toolbar.createToolbar();
        ((ViewGroup) toolbar.toolbarView).addView(new View(context), new ViewGroup.LayoutParams(80, 60));
        // As the video screen shows it when a screen share starts.
        toolbar.show();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) toolbar.toolbarView.getLayoutParams();
        // With a content height of 60, the window's y is the display height less 60 less 100; on
        // an 800-pixel display it would be 640.
        assertEquals(toolbar.display.getHeight() - 60 - 100, params.y);
        toolbar.hide();
    }

    @Test
    public void aShareStartedAgainWhileTheToolbarShowsKeepsIt() {
        ShareToolbar toolbar = new ShareToolbar(() -> { }, RuntimeEnvironment.getApplication());
        // This test never calls createToolbar, so show builds the view itself.
        toolbar.show();
        toolbar.show();
        assertNotNull(toolbar.toolbarView.getParent());
        toolbar.hide();
    }
}
