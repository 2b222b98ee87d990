/*
 * Relays style-data-loaded events from the map to managed code. Static initialization registers
 * the class with the Mono Android runtime, and the no-argument constructor activates its managed
 * peer. onStyleDataLoaded forwards each event to a native method, and a list built on first use
 * retains Java objects for the peer.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnStyleDataLoadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onStyleDataLoaded:(Lcom/mapbox/maps/extension/observable/eventdata/StyleDataLoadedEventData;)V:GetOnStyleDataLoaded_Lcom_mapbox_maps_extension_observable_eventdata_StyleDataLoadedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleDataLoadedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleDataLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnStyleDataLoadedListenerImplementor.class, __md_methods);
	}


	public OnStyleDataLoadedListenerImplementor ()
	{
		super ();
		// getClass() is compared with this class literal so that subclasses skip this activation;
		// the empty argument array matches the no-argument constructor.
		if (getClass () == OnStyleDataLoadedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleDataLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	public void onStyleDataLoaded (com.mapbox.maps.extension.observable.eventdata.StyleDataLoadedEventData p0)
	{
		n_onStyleDataLoaded (p0);
	}

	/**
	 * This method is implemented on the managed side; the Java method above only delegates to it.
	 */
	private native void n_onStyleDataLoaded (com.mapbox.maps.extension.observable.eventdata.StyleDataLoadedEventData p0);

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
