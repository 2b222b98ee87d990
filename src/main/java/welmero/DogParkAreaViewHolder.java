/*
 * Gives a BindableViewHolder_1 view holder a managed counterpart. No methods are listed for native
 * binding, so the registration only ties the class to its managed type, and construction activates
 * that type with the given item view.
 */
package welmero;

import viewholders.BindableViewHolder_1;

public class DogParkAreaViewHolder
	extends BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.DogParkAreaViewHolder, Halo.Droid", DogParkAreaViewHolder.class, __md_methods);
	}


	public DogParkAreaViewHolder (android.view.View view)
	{
		super (view);
		// Activation is skipped when a Java subclass is being constructed, since getClass then
		// returns the subclass.
		if (getClass () == DogParkAreaViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.DogParkAreaViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * Lazily created on the first added reference and kept, emptied, after a clear.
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
