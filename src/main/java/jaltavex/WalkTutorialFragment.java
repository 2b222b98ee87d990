/*
 * Registers a tutorial fragment whose view callbacks come from TutorialMultiPageFragment_1. With
 * an empty method table it binds no natives itself and only activates its own managed peer on
 * construction.
 */
package jaltavex;

public class WalkTutorialFragment
	extends jaltavex.TutorialMultiPageFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.WalkTutorialFragment, Halo.Droid", WalkTutorialFragment.class, __md_methods);
	}


	public WalkTutorialFragment ()
	{
		super ();
		// Runs only for an exact WalkTutorialFragment instance, not for a subclass.
		if (getClass () == WalkTutorialFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.WalkTutorialFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public WalkTutorialFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == WalkTutorialFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.WalkTutorialFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
