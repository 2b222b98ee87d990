/*
 * Delivers the map's style-image-missing notifications to managed code. The class registers its
 * one native method when loaded, creates a managed peer in its constructor, and routes
 * onStyleImageMissing straight to that method with the same event object. monodroidAddReference
 * and monodroidClearReferences manage a list of objects that the peer keeps alive.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnStyleImageMissingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onStyleImageMissing:(Lcom/mapbox/maps/extension/observable/eventdata/StyleImageMissingEventData;)V:GetOnStyleImageMissing_Lcom_mapbox_maps_extension_observable_eventdata_StyleImageMissingEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageMissingListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageMissingListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnStyleImageMissingListenerImplementor.class, __md_methods);
	}


	public OnStyleImageMissingListenerImplementor ()
	{
		super ();
		if (getClass () == OnStyleImageMissingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnStyleImageMissingListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Nothing is handled in Java: the event data goes to the native method as it is, including
	 * null.
	 */
	public void onStyleImageMissing (com.mapbox.maps.extension.observable.eventdata.StyleImageMissingEventData p0)
	{
		n_onStyleImageMissing (p0);
	}

	private native void n_onStyleImageMissing (com.mapbox.maps.extension.observable.eventdata.StyleImageMissingEventData p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so a peer that never adds references allocates no
		// list.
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
