/*
 * Bridges the map's source-data-loaded callback to managed code: the static block registers the
 * class and its native method with the Mono Android runtime, the constructor activates the managed
 * peer, and onSourceDataLoaded hands each event to that native method.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnSourceDataLoadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries end with a newline; this single entry pairs the native method and its JNI
		// signature with its managed handler and invoker type.
		__md_methods = 
			"n_onSourceDataLoaded:(Lcom/mapbox/maps/extension/observable/eventdata/SourceDataLoadedEventData;)V:GetOnSourceDataLoaded_Lcom_mapbox_maps_extension_observable_eventdata_SourceDataLoadedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceDataLoadedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceDataLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnSourceDataLoadedListenerImplementor.class, __md_methods);
	}


	public OnSourceDataLoadedListenerImplementor ()
	{
		super ();
		// This runs only for this exact class, so a subclass is not activated under this managed
		// type name.
		if (getClass () == OnSourceDataLoadedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceDataLoadedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	public void onSourceDataLoaded (com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData p0)
	{
		n_onSourceDataLoaded (p0);
	}

	private native void n_onSourceDataLoaded (com.mapbox.maps.extension.observable.eventdata.SourceDataLoadedEventData p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and keeps duplicates; clearing empties it but keeps the
		// list allocated.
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
