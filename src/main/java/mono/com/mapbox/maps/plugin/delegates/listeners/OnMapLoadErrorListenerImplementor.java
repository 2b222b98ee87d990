/*
 * Routes map load errors, carried as MapLoadingErrorEventData, from the map plugin to managed
 * code; the class only forwards them and keeps no state apart from the reference list the runtime
 * uses.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnMapLoadErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMapLoadError:(Lcom/mapbox/maps/extension/observable/eventdata/MapLoadingErrorEventData;)V:GetOnMapLoadError_Lcom_mapbox_maps_extension_observable_eventdata_MapLoadingErrorEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadErrorListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// Ties this Java class to the managed implementor type, so the native method and the peer
		// created in the constructor refer to the same managed type.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadErrorListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnMapLoadErrorListenerImplementor.class, __md_methods);
	}


	public OnMapLoadErrorListenerImplementor ()
	{
		super ();
		if (getClass () == OnMapLoadErrorListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadErrorListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The native call is synchronous: it returns only after the managed handler does, on the
	 * caller's thread.
	 */
	public void onMapLoadError (com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData data)
	{
		n_onMapLoadError (data);
	}

	private native void n_onMapLoadError (com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData data);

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
