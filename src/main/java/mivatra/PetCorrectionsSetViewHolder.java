/*
 * Java peer for a managed view holder built around a single view. It registers itself with the
 * Mono runtime when the class loads and activates its managed counterpart when constructed.
 */
package mivatra;

public class PetCorrectionsSetViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Halo.Droid.Views.Training.PetSettings.PetCorrectionsSetViewHolder, Halo.Droid", PetCorrectionsSetViewHolder.class, __md_methods);
	}


	public PetCorrectionsSetViewHolder (android.view.View view)
	{
		super (view);
		// Only create the managed instance when not constructed through a subclass
		if (getClass () == PetCorrectionsSetViewHolder.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Training.PetSettings.PetCorrectionsSetViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

	/**
	 * Objects added here stay reachable from the Java heap as long as this peer does, until
	 * monodroidClearReferences empties the list; the list is only created on the first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
