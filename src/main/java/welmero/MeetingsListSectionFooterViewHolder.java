/*
 * Gives a BindableViewHolder_1 view holder a managed counterpart. The method list is empty, so
 * nothing is rerouted to native code; the constructor hands the item view to the base class and
 * then activates the managed type.
 */
package welmero;

import viewholders.BindableViewHolder_1;

public class MeetingsListSectionFooterViewHolder
	extends BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.MeetingsListSectionFooterViewHolder, Halo.Droid", MeetingsListSectionFooterViewHolder.class, __md_methods);
	}


	public MeetingsListSectionFooterViewHolder (android.view.View view)
	{
		super (view);
		// A Java subclass fails this check, so the managed type named here is activated only for
		// direct instances.
		if (getClass () == MeetingsListSectionFooterViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.MeetingsListSectionFooterViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * Created on the first monodroidAddReference call and reused, emptied, after each clear.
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
