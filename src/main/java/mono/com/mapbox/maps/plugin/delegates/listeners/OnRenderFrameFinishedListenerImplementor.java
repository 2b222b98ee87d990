/*
 * Lets managed code observe the end of a rendered frame: the class registers
 * n_onRenderFrameFinished with the managed runtime when loaded, and onRenderFrameFinished forwards
 * each RenderFrameFinishedEventData to it.
 */
package mono.com.mapbox.maps.plugin.delegates.listeners;

public class OnRenderFrameFinishedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener
{
	public static final String __md_methods;
	static {
		// One newline-ended entry: the Java name, a JNI descriptor taking
		// RenderFrameFinishedEventData and returning void, then the handler getter and the managed
		// invoker type that provides it.
		__md_methods = 
			"n_onRenderFrameFinished:(Lcom/mapbox/maps/extension/observable/eventdata/RenderFrameFinishedEventData;)V:GetOnRenderFrameFinished_Lcom_mapbox_maps_extension_observable_eventdata_RenderFrameFinishedEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameFinishedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameFinishedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnRenderFrameFinishedListenerImplementor.class, __md_methods);
	}


	public OnRenderFrameFinishedListenerImplementor ()
	{
		super ();
		if (getClass () == OnRenderFrameFinishedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnRenderFrameFinishedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * The native call is synchronous, so the caller waits here until the managed handler returns.
	 */
	public void onRenderFrameFinished (com.mapbox.maps.extension.observable.eventdata.RenderFrameFinishedEventData data)
	{
		n_onRenderFrameFinished (data);
	}

	private native void n_onRenderFrameFinished (com.mapbox.maps.extension.observable.eventdata.RenderFrameFinishedEventData data);

	/**
	 * Filled by monodroidAddReference and emptied by monodroidClearReferences; nothing else in
	 * this class reads it.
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
