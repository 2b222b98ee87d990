/*
 * Java peer for a managed view holder that wraps one item view. Loading the class registers it
 * with the Mono runtime, and constructing it creates the matching managed object. It also keeps
 * any Java objects that the managed side asks it to hold alive.
 */
package mivatra;

public class PetCorrectionItemViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * The table is empty, so this class binds no native method overrides of its own beyond what
	 * its base class provides.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Halo.Droid.Views.Training.PetSettings.PetCorrectionItemViewHolder, Halo.Droid", PetCorrectionItemViewHolder.class, __md_methods);
	}


	public PetCorrectionItemViewHolder (android.view.View view)
	{
		super (view);
		// Only create the managed instance when not constructed through a subclass
		if (getClass () == PetCorrectionItemViewHolder.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Training.PetSettings.PetCorrectionItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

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
