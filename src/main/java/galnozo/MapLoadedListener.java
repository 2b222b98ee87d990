/*
 * Receives the Mapbox map-loaded callback and passes its event data, unchanged, to a managed .NET
 * peer that is registered with the Mono runtime when the class loads.
 */
package galnozo;

public class MapLoadedListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMapLoaded:(Lcom/mapbox/maps/extension/observable/eventdata/MapLoadedEventData;)V:GetOnMapLoaded_Lcom_mapbox_maps_extension_observable_eventdata_MapLoadedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.Listeners.MapLoadedListener, Halo.Droid", MapLoadedListener.class, __md_methods);
	}


	public MapLoadedListener ()
	{
		super ();
		// Subclasses skip this step. The empty signature string selects the managed constructor
		// that takes no parameters.
		if (getClass () == MapLoadedListener.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.Listeners.MapLoadedListener, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onMapLoaded (com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData data)
	{
		n_onMapLoaded (data);
	}

	private native void n_onMapLoaded (com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData data);

	/**
	 * References held here for the managed peer stay reachable from this object until
	 * monodroidClearReferences empties the list. The list is created on the first add.
	 */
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
