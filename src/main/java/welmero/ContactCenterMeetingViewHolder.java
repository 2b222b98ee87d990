/*
 * Gives a RecyclerView view holder built on BindableViewHolder_1 a managed counterpart. The empty
 * method list means no Java method is routed to managed code, so the view holder's behaviour comes
 * from its base class. The constructor passes the item view up and then activates the managed
 * type.
 */
package welmero;

import viewholders.BindableViewHolder_1;

public class ContactCenterMeetingViewHolder
	extends BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.ContactCenterMeetingViewHolder, Halo.Droid", ContactCenterMeetingViewHolder.class, __md_methods);
	}


	public ContactCenterMeetingViewHolder (android.view.View view)
	{
		super (view);
		// The exact-class check stops a Java subclass from activating through this constructor;
		// the string names the View parameter's managed type.
		if (getClass () == ContactCenterMeetingViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.ContactCenterMeetingViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}

	/**
	 * Created lazily on the first added reference and emptied but kept by the clear call.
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
