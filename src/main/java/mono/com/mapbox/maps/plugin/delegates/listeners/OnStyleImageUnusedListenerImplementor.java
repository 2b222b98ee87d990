/*
 * Connects the map's style-image-unused callback to a managed handler. Loading the class registers
 * it and its native method with the Mono Android runtime, and constructing it activates the
 * managed counterpart. Each onStyleImageUnused call is delegated to the native method, and a
 * reference list keeps objects reachable on behalf of the peer.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnStyleImageUnusedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table has one entry ending in a newline, so this is the only method the runtime
		// binds for the class.
		__md_methods = 
			"n_onStyleImageUnused:(Lcom/mapbox/maps/extension/observable/eventdata/StyleImageUnusedEventData;)V:GetOnStyleImageUnused_Lcom_mapbox_maps_extension_observable_eventdata_StyleImageUnusedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageUnusedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageUnusedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnStyleImageUnusedListenerImplementor.class, __md_methods);
	}


	public OnStyleImageUnusedListenerImplementor ()
	{
		super ();
		if (getClass () == OnStyleImageUnusedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageUnusedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	public void onStyleImageUnused (com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData p0)
	{
		n_onStyleImageUnused (p0);
	}

	private native void n_onStyleImageUnused (com.mapbox.maps.extension.observable.eventdata.StyleImageUnusedEventData p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list allocated, so later adds reuse it; before any add, refList is
		// null and this call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
