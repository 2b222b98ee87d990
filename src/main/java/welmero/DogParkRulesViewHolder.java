/*
 * Gives a view holder extending BindableViewHolder_1 a managed counterpart. It registers no native
 * methods, so binding comes from the base class, and building it from an item view activates the
 * managed type.
 */
package welmero;

import viewholders.BindableViewHolder_1;

public class DogParkRulesViewHolder
	extends BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.DogParkRulesViewHolder, Halo.Droid", DogParkRulesViewHolder.class, __md_methods);
	}


	public DogParkRulesViewHolder (android.view.View view)
	{
		super (view);
		// The check limits activation to direct instances of this class; the string gives the View
		// parameter's managed type.
		if (getClass () == DogParkRulesViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.DogParkRulesViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * Created on the first added reference; clearing empties it but leaves the list in place.
	 */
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
