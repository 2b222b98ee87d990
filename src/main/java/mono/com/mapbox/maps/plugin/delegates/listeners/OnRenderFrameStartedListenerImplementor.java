/*
 * Relays the start of a frame render to managed code, mirroring the finished-frame listener: a
 * static registration binds n_onRenderFrameStarted, and onRenderFrameStarted passes
 * RenderFrameStartedEventData to it.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnRenderFrameStartedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRenderFrameStarted:(Lcom/mapbox/maps/extension/observable/eventdata/RenderFrameStartedEventData;)V:GetOnRenderFrameStarted_Lcom_mapbox_maps_extension_observable_eventdata_RenderFrameStartedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameStartedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// Uses the same managed type name as the constructor's activation, so the registered
		// methods and the activated peer match.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameStartedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnRenderFrameStartedListenerImplementor.class, __md_methods);
	}


	public OnRenderFrameStartedListenerImplementor ()
	{
		super ();
		// getClass is compared for exact equality, so an instance of any subclass never activates
		// this managed type here.
		if (getClass () == OnRenderFrameStartedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameStartedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onRenderFrameStarted (com.mapbox.maps.extension.observable.eventdata.RenderFrameStartedEventData data)
	{
		n_onRenderFrameStarted (data);
	}

	private native void n_onRenderFrameStarted (com.mapbox.maps.extension.observable.eventdata.RenderFrameStartedEventData data);

	private java.util.ArrayList refList;
	/**
	 * Allocates the list on first use; each call grows it by one object, which is held until the
	 * next clear.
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
