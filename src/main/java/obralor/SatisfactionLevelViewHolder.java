/*
 * Java peer of a managed view holder for a dialog list. The static block registers the class with
 * the Mono runtime, and the constructor activates the managed object with the item view; the empty
 * method table forwards no other calls.
 */
package obralor;

public class SatisfactionLevelViewHolder
	extends bindable.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.CustomDialogs.DogPark.SatisfactionLevelViewHolder, Halo.Droid", SatisfactionLevelViewHolder.class, __md_methods);
	}


	public SatisfactionLevelViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Activation is skipped for subclasses, whose own constructors activate the managed object
		// for their type.
		if (getClass () == SatisfactionLevelViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.SatisfactionLevelViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
