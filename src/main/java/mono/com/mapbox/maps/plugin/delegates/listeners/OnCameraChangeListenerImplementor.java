/*
 * Forwards camera-change events, with their CameraChangedEventData, to managed code: the static
 * block binds the native method to a managed handler, the constructor creates the managed peer,
 * and onCameraChanged passes the event object through unchanged.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnCameraChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCameraChanged:(Lcom/mapbox/maps/extension/observable/eventdata/CameraChangedEventData;)V:GetOnCameraChanged_Lcom_mapbox_maps_extension_observable_eventdata_CameraChangedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnCameraChangeListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnCameraChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnCameraChangeListenerImplementor.class, __md_methods);
	}


	public OnCameraChangeListenerImplementor ()
	{
		super ();
		if (getClass () == OnCameraChangeListenerImplementor.class) {
			// Skipped for subclasses, whose own constructors decide which managed type to
			// activate; the empty argument array means no constructor arguments are passed to the
			// peer.
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnCameraChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCameraChanged (com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData data)
	{
		n_onCameraChanged (data);
	}

	private native void n_onCameraChanged (com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData data);

	/**
	 * Stays null until the runtime first adds a reference; clearing is skipped while it is null,
	 * so a clear before any add does nothing.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
