/*
 * Java peer of a managed group header view holder, registered with the Mono runtime at class load.
 * The constructor activates the managed object with the item view, and no other calls cross over.
 */
package cyridex;

public class CompletedWalksGroupHeader
	extends bindable.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksGroupHeader, Halo.Droid", CompletedWalksGroupHeader.class, __md_methods);
	}


	public CompletedWalksGroupHeader (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == CompletedWalksGroupHeader.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksGroupHeader, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
		// Empties the list but keeps it; before any add the list is still null and the call does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
}
