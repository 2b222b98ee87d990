/*
 * Robolectric tests that the app's bridge classes pass SDK callbacks on to their native side. No
 * native library is linked in the test JVM, so a call that reaches a native method ends in
 * UnsatisfiedLinkError, and that error shows the call got through. The first test calls each
 * listener method directly, then registers the listener with the real chat service and logs in,
 * catching the onLoginStatus error on the default uncaught handler. The second test registers
 * fragment lifecycle callbacks and adds a fragment so that its resume is reported.
 */
package mono.android;

import static mono.android.Wrappers.assertPeer;
import static mono.android.Wrappers.assertReachesNative;
import static mono.android.Wrappers.host;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import renmeren.ContactCenterService;
import renmeren.ContactCenterService_ZoomFragmentLifecycleCallbacks;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCChatService;
import us.zoom.contactscenter.api.ZoomCCIInterfaceType;
import us.zoom.contactscenter.api.ZoomCCItem;
import us.zoom.contactscenter.api.ZoomCCVideoListener;
import us.zoom.contactscenter.data.CCServerType;
import us.zoom.contactscenter.data.IMStatus;

/** The app's bridge to the SDK's listeners: the SDK calls it as it calls any listener of its services. */
@RunWith(RobolectricTestRunner.class)
public class ContactCenterWrappersTest {

    @Test
    public void theServiceListenerHearsTheSdk() {
        ContactCenterService listener = new ContactCenterService();
        assertPeer(listener);
        // Held by its SDK interface type, so each call below goes through the interface the way
        // the SDK makes it.
        ZoomCCVideoListener asListener = listener;
        assertReachesNative("n_onLoginStatus", () -> asListener.onLoginStatus(IMStatus.IMStatusConnected));
        assertReachesNative("n_onClientEvent", () -> asListener.onClientEvent(ClientEvent.VIDEO_STARTED));
        assertReachesNative("n_onEngagementStart", () -> asListener.onEngagementStart("engagement"));
        assertReachesNative("n_onEngagementEnd", () -> asListener.onEngagementEnd("engagement"));
        assertReachesNative("n_onError", () -> asListener.onError(110000, 110000L, "name"));
        assertReachesNative("n_unreadMsgCountChanged", () -> asListener.unreadMsgCountChanged(1));

        List<Throwable> reached = new ArrayList<>();
        // The error from the login may surface off this thread, where no try can catch it, so a
        // default handler collects whatever escapes.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> reached.add(e));
        try {
            ZoomCCInterface.INSTANCE.init(RuntimeEnvironment.getApplication(), "Ann");
            ZoomCCChatService chat = ZoomCCInterface.INSTANCE.getZoomCCChatService();
            chat.init(new ZoomCCItem("e-bridge", "", ZoomCCIInterfaceType.CHAT, CCServerType.CCServerWWW));
            chat.addListener(listener);
            chat.login();
            // Idling runs anything the login posted to the main looper before the handler is put
            // back.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally so a failing login cannot leave the collector in place for later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // On failure the message prints every collected throwable. A match needs an
        // UnsatisfiedLinkError whose message names onLoginStatus's native method.
        assertTrue(String.valueOf(reached), reached.stream().anyMatch(
                e -> e instanceof UnsatisfiedLinkError && e.getMessage().contains(".n_onLoginStatus(")));
    }

    @Test
    public void theFragmentCallbacksHearAResume() {
        ContactCenterService_ZoomFragmentLifecycleCallbacks callbacks = new ContactCenterService_ZoomFragmentLifecycleCallbacks();
        assertPeer(callbacks);
        FragmentActivity activity = host();
        // Registered with true, so callbacks for child fragments would be reported as well.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);

        // commitNow runs the transaction at once, so any resume callback happens inside the
        // checked action.
        assertReachesNative("n_onFragmentResumed", () -> activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new Fragment()).commitNow());
    }
}
