/*
 * Passes the map's style-loaded events to managed code through a native method registered when the
 * class loads. The constructor brings up the managed peer only for an instance of exactly this
 * class. The two reference methods let that peer hold Java objects until it clears them.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnStyleLoadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onStyleLoaded:(Lcom/mapbox/maps/extension/observable/eventdata/StyleLoadedEventData;)V:GetOnStyleLoaded_Lcom_mapbox_maps_extension_observable_eventdata_StyleLoadedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleLoadedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// This is called once per class load, before any instance exists, so the native method is
		// bound before the first callback.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnStyleLoadedListenerImplementor.class, __md_methods);
	}


	public OnStyleLoadedListenerImplementor ()
	{
		super ();
		if (getClass () == OnStyleLoadedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	public void onStyleLoaded (com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData p0)
	{
		n_onStyleLoaded (p0);
	}

	private native void n_onStyleLoaded (com.mapbox.maps.extension.observable.eventdata.StyleLoadedEventData p0);

	private java.util.ArrayList refList;
	/**
	 * Adds without checking for duplicates, so the same object added twice stays listed twice
	 * until cleared.
	 */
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
