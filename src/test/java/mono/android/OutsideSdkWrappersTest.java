/*
 * Robolectric tests for the bridge classes that outside libraries call: beacon scanning,
 * connection and update, the map library and its plugins, the video SDK's camera and surfaces, and
 * the attachment picker. assertListeners gives every object the same two checks, assertPeer and
 * then assertEveryCallbackReachesNative, so adding a listener to a list is enough to cover it. The
 * map fragment is handled apart: it is shown so that its onStart reaches native, and its base
 * class's managed type name is checked against the runtime's mapping.
 */
package mono.android;

import static mono.android.Wrappers.assertEveryCallbackReachesNative;
import static mono.android.Wrappers.assertPeer;
import static mono.android.Wrappers.assertReachesNative;
import static mono.android.Wrappers.show;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The wrappers that an outside SDK calls: each is created as the managed side creates it, and
 * each callback of the SDK's interfaces that it implements is called through that interface.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideSdkWrappersTest {
    private static void assertListeners(List<Object> listeners) {
        // The first failing assertion stops the loop, so a failure names the earliest bad listener
        // in list order.
        for (Object listener : listeners) {
            assertPeer(listener);
            assertEveryCallbackReachesNative(listener);
        }
    }

    /** The concrete map fragment's wrapper is not in the app's Java sources; this stands in its place. */
    public static class MapFragment extends beltevik.MapboxFragmentBase_1 {
    }

    @Test
    public void beaconScanConnectConfigureAndUpdate() {
        // The service classes and the implementor adapters for the beacon SDK's interfaces are
        // checked together; each is built with no arguments.
        assertListeners(List.of(new jalvetix.BeaconScanService(), new jalvetix.BeaconPlusUpdateService_ConnectBeaconListener(),
                new jalvetix.BeaconPlusUpdateService_FrameUpdateListener(),
                new mono.com.minew.beaconplus.sdk.interfaces.ConnectionStatueListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.GetPasswordListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.MTCentralManagerListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.MtConnectionHandlerListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.MtDfuListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.OnBluetoothStateChangedListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.ReadHistoricalDataListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.ScanResultListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.SetTriggerListenerImplementor(),
                new mono.com.minew.beaconplus.sdk.interfaces.WriteOTAListenerImplementor()));
    }

    @Test
    public void mapFragmentAndMapListeners() {
        MapFragment map = new MapFragment();
        // Runtime.managedTypeOf must map the base class, not the subclass, to exactly this type
        // string, including the part after the comma.
        assertEquals("Halo.Droid.Views.Map.MapboxFragmentBase`1, Halo.Droid", Runtime.managedTypeOf(beltevik.MapboxFragmentBase_1.class));
        // The subclass has an empty body, so the onStart that reaches native is the base class's.
        assertReachesNative("n_onStart", () -> show(map));
        // After it is shown, every SDK callback the fragment implements is driven through its
        // interface as well.
        assertEveryCallbackReachesNative(map);
        // FencePointController gets only the peer check, since it is not passed to
        // assertListeners.
        assertPeer(new ixmedex.FencePointController());
        assertListeners(List.of(new galnozo.CameraChangeListener(), new galnozo.MapLoadedListener(), new galnozo.QueryFeaturesResultListener(),
                new beltevik.MapboxFragmentBase_1_CameraAnimatorChangeListener(), new maputils.Function1Impl_1()));
    }

    @Test
    public void mapboxListenerAdapters() {
        // One implementor per map listener interface, so a callback that fails to reach native
        // points to the interface it belongs to.
        assertListeners(List.of(new mono.com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListenerImplementor(),
                new mono.com.mapbox.maps.plugin.animation.CameraAnimatorChangeListenerImplementor(),
                new mono.com.mapbox.maps.plugin.animation.CameraAnimatorNullableChangeListenerImplementor(),
                new mono.com.mapbox.maps.plugin.annotation.OnAnnotationClickListenerImplementor(),
                new mono.com.mapbox.maps.plugin.annotation.OnAnnotationDragListenerImplementor(),
                new mono.com.mapbox.maps.plugin.annotation.OnAnnotationInteractionListenerImplementor(),
                new mono.com.mapbox.maps.plugin.annotation.OnAnnotationLongClickListenerImplementor(),
                new mono.com.mapbox.maps.plugin.attribution.OnAttributionClickListenerImplementor(),
                new mono.com.mapbox.maps.plugin.compass.OnCompassClickListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.locationcomponent.LocationCompassCalibrationListenerImplementor(),
                new mono.com.mapbox.maps.plugin.locationcomponent.OnIndicatorAccuracyRadiusChangedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListenerImplementor(),
                new mono.com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListenerImplementor(),
                new mono.com.mapbox.maps.plugin.viewport.CompletionListenerImplementor(),
                new mono.com.mapbox.maps.renderer.OnFpsChangedListenerImplementor(),
                new mono.com.mapbox.maps.renderer.RendererSetupErrorListenerImplementor(),
                new mono.com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListenerImplementor()));
    }

    @Test
    public void videoSdkListenerAdapters() {
        // The video SDK's camera capture and preview listeners and its surface and texture view
        // listeners go through the same two checks.
        assertListeners(List.of(new mono.com.zipow.nydus.camera.CaptureListenerImplementor(),
                new mono.com.zipow.nydus.camera.PreviewListenerImplementor(),
                new mono.us.zoom.internal.share.DesktopModeReceiver_DesktopModeListenerImplementor(),
                new mono.us.zoom.internal.video.SDKVideoSurfaceView_ListenerImplementor(),
                new mono.us.zoom.internal.video.SDKVideoTextureView_ListenerImplementor()));
    }

    @Test
    public void attachmentPickerAdapters() {
        // The attachment picker's stream, scroll, send and keyboard listeners go through the same
        // two checks.
        assertListeners(List.of(new mono.zendesk.belvedere.ImageStream_ListenerImplementor(),
                new mono.zendesk.belvedere.ImageStream_ScrollListenerImplementor(),
                new mono.zendesk.belvedere.ImageStream_SendListenerImplementor(),
                new mono.zendesk.belvedere.KeyboardHelper_ListenerImplementor()));
    }
}
