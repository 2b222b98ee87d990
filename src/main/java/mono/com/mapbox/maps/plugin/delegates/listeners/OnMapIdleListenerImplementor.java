/*
 * Lets managed code handle the map-idle event: class initialisation registers n_onMapIdle against
 * the managed invoker's handler, and onMapIdle forwards each MapIdleEventData argument straight to
 * it.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnMapIdleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener
{
	public static final String __md_methods;
	static {
		// The signature part takes one MapIdleEventData and returns void, matching the Java method
		// it binds.
		__md_methods = 
			"n_onMapIdle:(Lcom/mapbox/maps/extension/observable/eventdata/MapIdleEventData;)V:GetOnMapIdle_Lcom_mapbox_maps_extension_observable_eventdata_MapIdleEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapIdleListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapIdleListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnMapIdleListenerImplementor.class, __md_methods);
	}


	public OnMapIdleListenerImplementor ()
	{
		super ();
		if (getClass () == OnMapIdleListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapIdleListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Passes the data through without checks, so a null argument reaches the managed handler as
	 * null.
	 */
	public void onMapIdle (com.mapbox.maps.extension.observable.eventdata.MapIdleEventData data)
	{
		n_onMapIdle (data);
	}

	private native void n_onMapIdle (com.mapbox.maps.extension.observable.eventdata.MapIdleEventData data);

	private java.util.ArrayList refList;
	/**
	 * Holds strong references for the runtime, so those objects stay reachable for as long as they
	 * remain in the list.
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
