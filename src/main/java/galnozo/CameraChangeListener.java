/*
 * Bridges Mapbox camera-change events from Java into a .NET peer object. The static block
 * registers the native method with the Mono runtime, the constructor activates the managed peer,
 * and onCameraChanged hands each event to that peer.
 */
package galnozo;

public class CameraChangeListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method, its JNI signature, and the managed handler and
		// invoker type it binds to. Every entry ends with a newline.
		__md_methods = 
			"n_onCameraChanged:(Lcom/mapbox/maps/extension/observable/eventdata/CameraChangedEventData;)V:GetOnCameraChanged_Lcom_mapbox_maps_extension_observable_eventdata_CameraChangedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnCameraChangeListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.Listeners.CameraChangeListener, Halo.Droid", CameraChangeListener.class, __md_methods);
	}


	public CameraChangeListener ()
	{
		super ();
		// Only the exact class activates a peer here, so a Java subclass can activate its own
		// managed type instead.
		if (getClass () == CameraChangeListener.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.Listeners.CameraChangeListener, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onCameraChanged (com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData data)
	{
		n_onCameraChanged (data);
	}

	private native void n_onCameraChanged (com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData data);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
