/*
 * Connects this Java view holder to its managed counterpart. The static block registers the class
 * with the Mono runtime, and the constructor creates the managed object for the given item view.
 * The method table is empty, so no Java callbacks are forwarded to managed code.
 */
package cyridex;

public class CompletedWalkItemViewHolder
	extends bindable.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalkItemViewHolder, Halo.Droid", CompletedWalkItemViewHolder.class, __md_methods);
	}


	public CompletedWalkItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Only the exact class activates here, so a subclass constructor can activate its own type
		// without a second managed object being created.
		if (getClass () == CompletedWalkItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalkItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
