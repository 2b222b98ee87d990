/*
 * Java peer of a managed footer view holder, registered with the Mono runtime as the class loads
 * and activated from the item view passed to the constructor; with an empty method table,
 * construction is the only call that reaches managed code.
 */
package cyridex;

public class CompletedWalksFooterViewHolder
	extends bindable.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The first argument names the managed type this Java class stands for; the empty method
		// string means no overrides are mapped.
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksFooterViewHolder, Halo.Droid", CompletedWalksFooterViewHolder.class, __md_methods);
	}


	public CompletedWalksFooterViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == CompletedWalksFooterViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksFooterViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
