/*
 * Forwards the map's source-removed notifications into managed code through a registered native
 * method, and lets the managed side pin Java objects to this peer. Loading the class registers the
 * type, construction creates the managed counterpart, and each onSourceRemoved call passes its
 * event data on unchanged.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnSourceRemovedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSourceRemoved:(Lcom/mapbox/maps/extension/observable/eventdata/SourceRemovedEventData;)V:GetOnSourceRemoved_Lcom_mapbox_maps_extension_observable_eventdata_SourceRemovedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceRemovedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// Registration binds the managed type name to this class and the method table above, and
		// it happens once, when the class is initialized.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceRemovedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnSourceRemovedListenerImplementor.class, __md_methods);
	}


	public OnSourceRemovedListenerImplementor ()
	{
		super ();
		if (getClass () == OnSourceRemovedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnSourceRemovedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
	}


	public void onSourceRemoved (com.mapbox.maps.extension.observable.eventdata.SourceRemovedEventData p0)
	{
		n_onSourceRemoved (p0);
	}

	private native void n_onSourceRemoved (com.mapbox.maps.extension.observable.eventdata.SourceRemovedEventData p0);

	/**
	 * Holds strong references added through monodroidAddReference, which keeps those objects
	 * reachable from Java until monodroidClearReferences runs.
	 */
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
