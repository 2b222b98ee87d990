package cyridex;

/**
 * Java peer of a managed view holder, registered with the Mono runtime at class load and activated
 * from the item view given to the constructor. The empty method table means no callbacks are
 * forwarded.
 */
public class PetAvatarItemViewHolder
	extends bindable.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.PetAvatarItemViewHolder, Halo.Droid", PetAvatarItemViewHolder.class, __md_methods);
	}


	public PetAvatarItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == PetAvatarItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.PetAvatarItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * Keeps objects added by the managed side reachable from Java until monodroidClearReferences
	 * runs.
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
