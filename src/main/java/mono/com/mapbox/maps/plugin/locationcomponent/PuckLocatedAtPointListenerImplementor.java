/*
 * Reports the boolean answer of a puck-located-at-point query to a managed listener. Registration
 * at class load ties onResult to its native counterpart, construction activates the managed peer,
 * and the reference list keeps added objects reachable.
 */
package mono.com.mapbox.maps.plugin.locationcomponent;

public class PuckLocatedAtPointListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener
{
	public static final String __md_methods;
	static {
		// "(Z)V" marks a single boolean parameter and a void result.
		__md_methods = 
			"n_onResult:(Z)V:GetOnResult_ZHandler:Com.Mapbox.Maps.Plugin.Locationcomponent.IPuckLocatedAtPointListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Locationcomponent.IPuckLocatedAtPointListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", PuckLocatedAtPointListenerImplementor.class, __md_methods);
	}


	public PuckLocatedAtPointListenerImplementor ()
	{
		super ();
		if (getClass () == PuckLocatedAtPointListenerImplementor.class) {

			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Locationcomponent.IPuckLocatedAtPointListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onResult (boolean p0)
	{
		n_onResult (p0);
	}

	private native void n_onResult (boolean p0);

	/**
	 * Objects are appended, duplicates included, and stay referenced until
	 * monodroidClearReferences empties the list.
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
