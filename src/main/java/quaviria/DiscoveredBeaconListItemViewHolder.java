/*
 * Java peer of a managed view holder with no overridden methods, so its empty registration string
 * still records the type with the Mono runtime. The constructor passes the item view to the
 * superclass and then, only when the object is exactly this class, to the matching managed
 * constructor.
 */
package quaviria;

public class DiscoveredBeaconListItemViewHolder
	extends bindings.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.DiscoveredBeaconListItemViewHolder, Halo.Droid", DiscoveredBeaconListItemViewHolder.class, __md_methods);
	}


	public DiscoveredBeaconListItemViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == DiscoveredBeaconListItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.DiscoveredBeaconListItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[]  { view });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
