/*
 * Passes the renderer's frame-rate callback to a managed peer: the static block registers the
 * class with the Mono runtime, the constructor activates the peer, and onFpsChanged forwards each
 * value to a native method.
 */
package mono.com.mapbox.maps.renderer;

public class OnFpsChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.renderer.OnFpsChangedListener
{
	public static final String __md_methods;
	static {
		// Each entry gives the native name, its JNI descriptor, the handler getter and the invoker
		// type, and ends in a newline. Here (D)V means one double in and nothing returned.
		__md_methods = 
			"n_onFpsChanged:(D)V:GetOnFpsChanged_DHandler:Com.Mapbox.Maps.Renderer.IOnFpsChangedListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Renderer.IOnFpsChangedListenerImplementor, Softeq.Mapbox.Droid.Maps", OnFpsChangedListenerImplementor.class, __md_methods);
	}


	public OnFpsChangedListenerImplementor ()
	{
		super ();
		// Only a direct instance of this exact class is activated here; the check skips activation
		// while a subclass instance is being built.
		if (getClass () == OnFpsChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Renderer.IOnFpsChangedListenerImplementor, Softeq.Mapbox.Droid.Maps", "", this, new java.lang.Object[] {  });
	}


	public void onFpsChanged (double p0)
	{
		n_onFpsChanged (p0);
	}

	private native void n_onFpsChanged (double p0);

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
