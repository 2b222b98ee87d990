/*
 * Passes compass clicks from the map plugin to managed code through a native method that the
 * static block binds before any instance can exist.
 */
package mono.com.mapbox.maps.plugin.compass;

public class OnCompassClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.compass.OnCompassClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCompassClick:()V:GetOnCompassClickHandler:Com.Mapbox.Maps.Plugin.Compass.IOnCompassClickListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		// Registration runs at class initialisation, so n_onCompassClick is bound before the
		// constructor or onCompassClick can call it.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Compass.IOnCompassClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnCompassClickListenerImplementor.class, __md_methods);
	}


	public OnCompassClickListenerImplementor ()
	{
		super ();
		if (getClass () == OnCompassClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Compass.IOnCompassClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCompassClick ()
	{
		n_onCompassClick ();
	}

	private native void n_onCompassClick ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add, and objects added here stay reachable from Java until
	 * monodroidClearReferences empties it.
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
