/*
 * Lets managed code receive attribution clicks: class loading registers the native binding, each
 * construction creates the managed peer, and onAttributionClick hands off to that binding.
 */
package mono.com.mapbox.maps.plugin.attribution;

public class OnAttributionClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.attribution.OnAttributionClickListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry names the Java native method, its JNI signature, the managed
		// handler getter and the managed type that supplies it.
		__md_methods = 
			"n_onAttributionClick:()V:GetOnAttributionClickHandler:Com.Mapbox.Maps.Plugin.Attribution.IOnAttributionClickListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Attribution.IOnAttributionClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnAttributionClickListenerImplementor.class, __md_methods);
	}


	public OnAttributionClickListenerImplementor ()
	{
		super ();
		// Only an exact instance activates this managed type; a subclass creates its own peer.
		if (getClass () == OnAttributionClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Attribution.IOnAttributionClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onAttributionClick ()
	{
		n_onAttributionClick ();
	}

	private native void n_onAttributionClick ();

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
