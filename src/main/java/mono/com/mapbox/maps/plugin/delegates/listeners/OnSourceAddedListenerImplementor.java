/*
 * Notifies managed code when a source is added: construction creates the managed peer, and
 * onSourceAdded passes the SourceAddedEventData object straight to the bound native method.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnSourceAddedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSourceAdded:(Lcom/mapbox/maps/extension/observable/eventdata/SourceAddedEventData;)V:GetOnSourceAdded_Lcom_mapbox_maps_extension_observable_eventdata_SourceAddedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceAddedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// Runs once, when the class is initialised and before any constructor, so the native
		// method already has its managed target when the first event arrives.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceAddedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnSourceAddedListenerImplementor.class, __md_methods);
	}


	public OnSourceAddedListenerImplementor ()
	{
		super ();
		if (getClass () == OnSourceAddedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceAddedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onSourceAdded (com.mapbox.maps.extension.observable.eventdata.SourceAddedEventData data)
	{
		// Nothing is handled locally; whatever the managed handler does with the data is the whole
		// effect of the call.
		n_onSourceAdded (data);
	}

	private native void n_onSourceAdded (com.mapbox.maps.extension.observable.eventdata.SourceAddedEventData data);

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
