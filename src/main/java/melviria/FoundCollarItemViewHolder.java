/*
 * View holder that creates its managed peer through the Mono runtime and overrides no callbacks.
 * The constructor passes the item view to the base holder and then activates the peer with that
 * same view. refList holds Java objects for the peer until monodroidClearReferences empties it.
 */
package melviria;

public class FoundCollarItemViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.FoundCollarItemViewHolder, Halo.Droid", FoundCollarItemViewHolder.class, __md_methods);
	}


	public FoundCollarItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The exact-class check means subclasses skip this activation and handle their own.
		if (getClass () == FoundCollarItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.FoundCollarItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily on the first reference added.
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
