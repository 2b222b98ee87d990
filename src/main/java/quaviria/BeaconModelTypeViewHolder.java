/*
 * Java peer of a managed view holder that overrides no callbacks, so its registration list is
 * empty and its behaviour comes from the superclass. The only constructor hands the item view to
 * the superclass and, for this exact class, to the managed constructor that takes a View.
 */
package quaviria;

public class BeaconModelTypeViewHolder
	extends bindings.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.BeaconModelTypeViewHolder, Halo.Droid", BeaconModelTypeViewHolder.class, __md_methods);
	}


	public BeaconModelTypeViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == BeaconModelTypeViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.BeaconModelTypeViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[]  { view });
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
