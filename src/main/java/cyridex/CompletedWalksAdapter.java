/*
 * Java peer of a managed recycler adapter, registered with the Mono runtime when the class loads.
 * The no-argument constructor activates the managed object with an empty parameter signature and
 * no arguments, and no Java methods are overridden.
 */
package cyridex;

public class CompletedWalksAdapter
	extends bindable.BindableRecyclerViewAdapter_3
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksAdapter, Halo.Droid", CompletedWalksAdapter.class, __md_methods);
	}


	public CompletedWalksAdapter ()
	{
		super ();
		if (getClass () == CompletedWalksAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.CompletedWalksAdapter, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Created on first use; entries stay strongly reachable from Java until
	 * monodroidClearReferences empties the list.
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
