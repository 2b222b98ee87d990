/*
 * Registers a tutorial fragment with its managed peer. It declares no natives of its own, so the
 * empty method table leaves the view callbacks to TutorialMultiPageFragment_1, and the
 * constructors only activate the peer.
 */
package jaltavex;

public class FenceCreationTutorialFragment
	extends jaltavex.TutorialMultiPageFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.FenceCreationTutorialFragment, Halo.Droid", FenceCreationTutorialFragment.class, __md_methods);
	}


	public FenceCreationTutorialFragment ()
	{
		super ();
		// Activation runs only when this exact class is instantiated; the zero-argument form
		// passes an empty signature string and no arguments.
		if (getClass () == FenceCreationTutorialFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.FenceCreationTutorialFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public FenceCreationTutorialFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == FenceCreationTutorialFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.FenceCreationTutorialFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
