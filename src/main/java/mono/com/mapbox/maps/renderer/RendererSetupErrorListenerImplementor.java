/*
 * Forwards renderer setup errors to a managed peer. The static block registers n_onError, the
 * constructor activates the peer for direct instances, and onError passes the RendererError object
 * through unchanged.
 */
package mono.com.mapbox.maps.renderer;

public class RendererSetupErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.renderer.RendererSetupErrorListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Lcom/mapbox/maps/renderer/RendererError;)V:GetOnError_Lcom_mapbox_maps_renderer_RendererError_Handler:Com.Mapbox.Maps.Renderer.IRendererSetupErrorListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"";
		// Runs once when the class is initialized, before any instance exists, so n_onError is
		// already bound by the time onError can be called.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Renderer.IRendererSetupErrorListenerImplementor, Softeq.Mapbox.Droid.Maps", RendererSetupErrorListenerImplementor.class, __md_methods);
	}


	public RendererSetupErrorListenerImplementor ()
	{
		super ();
		if (getClass () == RendererSetupErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Renderer.IRendererSetupErrorListenerImplementor, Softeq.Mapbox.Droid.Maps", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.mapbox.maps.renderer.RendererError p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.mapbox.maps.renderer.RendererError p0);

	private java.util.ArrayList refList;
	/**
	 * Creates the list on the first add only. Entries then stay reachable from this Java object
	 * until monodroidClearReferences empties the list.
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
