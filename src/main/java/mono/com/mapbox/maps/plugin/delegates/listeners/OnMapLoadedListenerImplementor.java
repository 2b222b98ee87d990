/*
 * Hands map-loaded notifications to managed code: the static block binds n_onMapLoaded, the
 * constructor activates the managed peer for direct instances, and onMapLoaded forwards its
 * MapLoadedEventData.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnMapLoadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMapLoaded:(Lcom/mapbox/maps/extension/observable/eventdata/MapLoadedEventData;)V:GetOnMapLoaded_Lcom_mapbox_maps_extension_observable_eventdata_MapLoadedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnMapLoadedListenerImplementor.class, __md_methods);
	}


	public OnMapLoadedListenerImplementor ()
	{
		super ();
		// A subclass skips this, since activating here would bind the peer to this type instead of
		// the subclass's own.
		if (getClass () == OnMapLoadedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onMapLoaded (com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData data)
	{
		n_onMapLoaded (data);
	}

	private native void n_onMapLoaded (com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData data);

	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates, so the same object added twice is held twice until
	 * the list is cleared.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it for later adds; does nothing if nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
