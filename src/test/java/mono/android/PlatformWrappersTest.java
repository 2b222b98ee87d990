/*
 * Drives each wrapper class the way its real caller does: Robolectric starts services and
 * activities, the firmware-update library's listener helper receives local broadcasts, a shadowed
 * Bluetooth GATT connection reports its state, RecyclerView lays out items and a GestureDetector
 * reads a touch. Every wrapper instance is first checked with assertPeer, which proves its class
 * was registered and the object was activated as that managed type. assertReachesNative then runs
 * the triggering call and requires it to end in an UnsatisfiedLinkError naming the expected n_
 * method, which shows the callback was forwarded to native code.
 */
package mono.android;

import static mono.android.Wrappers.assertPeer;
import static mono.android.Wrappers.assertReachesNative;
import static mono.android.Wrappers.host;
import static mono.android.Wrappers.layout;
import static mono.android.Wrappers.recycler;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/** The wrappers that Android itself or the firmware-update library calls: one test a job. */
@RunWith(RobolectricTestRunner.class)
public class PlatformWrappersTest {
    /**
     * The firmware-update initiator, the broadcast extras and the GATT remote device all use this
     * one address, so every path concerns the same device.
     */
    private static final String DEVICE = "00:11:22:33:44:55";

    @Test
    public void firmwareUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, start() only records the service intent on the shadow Application;
        // nothing runs until the test builds the service from that recorded intent.
        new DfuServiceInitiator(DEVICE).setZip(Uri.parse("file:///firmware.zip")).start(app, minelin.DfuService.class);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(minelin.DfuService.class.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the service the extras the initiator put on it.
        ServiceController<minelin.DfuService> service = Robolectric.buildService(minelin.DfuService.class, started);
        // The peer check comes before create(), so construction alone must already register and
        // activate the service.
        assertPeer(service.get());
        // create() runs onCreate, and the first forwarded call it makes is expected to be isDebug.
        assertReachesNative("n_isDebug", service::create);

        minelin.DfuProgressListener progress = new minelin.DfuProgressListener();
        minelin.DfuLogger log = new minelin.DfuLogger();
        assertPeer(progress);
        assertPeer(log);
        // The helper's receivers sit on LocalBroadcastManager, and sendBroadcastSync runs them on
        // the test thread. The UnsatisfiedLinkError thrown inside a listener therefore propagates
        // out of the lambda instead of being queued for the looper.
        DfuServiceListenerHelper.registerProgressListener(app, progress);
        DfuServiceListenerHelper.registerLogListener(app, log);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // The helper turns a progress broadcast whose EXTRA_DATA is PROGRESS_CONNECTING into the
        // listener's onDeviceConnecting call.
        assertReachesNative("n_onDeviceConnecting", () -> broadcasts.sendBroadcastSync(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, DEVICE).putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_CONNECTING)));
        // A log broadcast carrying a level and a message is delivered to the log listener's
        // onLogEvent.
        assertReachesNative("n_onLogEvent", () -> broadcasts.sendBroadcastSync(new Intent(DfuBaseService.BROADCAST_LOG)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, DEVICE).putExtra(DfuBaseService.EXTRA_LOG_LEVEL, DfuBaseService.LOG_LEVEL_INFO)
                .putExtra(DfuBaseService.EXTRA_LOG_MESSAGE, "connected")));

        // tapping the update's notification opens this activity
        ActivityController<minelin.DfuNotificationActivity> notification = Robolectric.buildActivity(minelin.DfuNotificationActivity.class);
        assertPeer(notification.get());
        assertReachesNative("n_onCreate", notification::create);
    }

    @Test
    public void gattCallbackBridge() {
        Application app = RuntimeEnvironment.getApplication();
        quavara.GattCallbacks callbacks = new quavara.GattCallbacks();
        assertPeer(callbacks);
        BluetoothGatt gatt = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(DEVICE).connectGatt(app, false, callbacks);
        // The GATT shadow's notifyConnection invokes onConnectionStateChange on the callback
        // registered by connectGatt, and the wrapper forwards that call.
        assertReachesNative("n_onConnectionStateChange", () -> shadowOf(gatt).notifyConnection(DEVICE));
    }

    @Test
    public void contentCardsCarousel() {
        // Two factories give two items, and the adapter uses the position as the view type, so
        // each item gets its own newly created holder.
        Wrappers.HolderAdapter cards = new Wrappers.HolderAdapter(List.of(solnotor.ContentCardsItemViewHolder::new, solnotor.ContentCardsItemViewHolder::new));
        RecyclerView carousel = recycler(null, cards);
        prirera.ContentCardsScrollListener_1 scroll = new prirera.ContentCardsScrollListener_1();
        assertPeer(scroll);
        carousel.addOnScrollListener(scroll);
        // RecyclerView calls onScrolled with zero deltas after a layout that changes the range of
        // shown items, as the first layout does, so no real scrolling is needed.
        assertReachesNative("n_onScrolled", () -> layout(carousel));
        // Both holders already exist by the time onScrolled fires, so each one is checked as an
        // activated peer afterwards.
        cards.created.forEach(Wrappers::assertPeer);

        prirera.ContentCardsLayoutManager cardsLayout = new prirera.ContentCardsLayoutManager(host());
        assertPeer(cardsLayout);
        RecyclerView laidOut = recycler(cardsLayout, new Wrappers.HolderAdapter(List.of(solnotor.ContentCardsItemViewHolder::new)));
        // While binding items for layout, RecyclerView asks the layout manager's checkLayoutParams
        // about each item's params.
        assertReachesNative("n_checkLayoutParams", () -> layout(laidOut));

        prirera.SpaceItemDecoration space = new prirera.SpaceItemDecoration();
        assertPeer(space);
        RecyclerView spaced = recycler(null, new Wrappers.HolderAdapter(List.of(solnotor.ContentCardsItemViewHolder::new)));
        // Decorations are consulted while children are measured, so laying out the decorated list
        // calls getItemOffsets.
        spaced.addItemDecoration(space);
        assertReachesNative("n_getItemOffsets", () -> layout(spaced));

        prirera.ContentCardsPagerSnapHelper snap = new prirera.ContentCardsPagerSnapHelper();
        assertPeer(snap);
        // This reuses the list from the decoration step; attaching alone reaches native, with no
        // layout or fling needed.
        assertReachesNative("n_attachToRecyclerView", () -> snap.attachToRecyclerView(spaced));
    }

    @Test
    public void imagePicker() {
        ActivityController<cyvitix.ImagePickerActivity> picker = Robolectric.buildActivity(cyvitix.ImagePickerActivity.class);
        assertPeer(picker.get());
        assertReachesNative("n_onCreate", picker::create);

        fendetra.SwipeListener swipe = new fendetra.SwipeListener();
        assertPeer(swipe);
        GestureDetector gestures = new GestureDetector(host(), swipe);
        long now = SystemClock.uptimeMillis();
        // One timestamp serves as both the down time and the event time. An ACTION_DOWN at (10,
        // 10) with no meta state makes the detector call the listener's onDown first.
        assertReachesNative("n_onDown", () -> gestures.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
