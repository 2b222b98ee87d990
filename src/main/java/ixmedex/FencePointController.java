/*
 * Java peer for a managed .NET type with no overridden methods, so its method table is empty.
 * Loading the class registers it with the Mono runtime, direct construction creates the managed
 * counterpart, and the reference list keeps runtime-supplied objects reachable.
 */
package ixmedex;

public class FencePointController
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.Controllers.FencePointController, Halo.Droid", FencePointController.class, __md_methods);
	}


	public FencePointController ()
	{
		super ();
		// The class check stops a subclass's super() call from activating this managed type.
		if (getClass () == FencePointController.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.Controllers.FencePointController, Halo.Droid", "", this, new java.lang.Object[] {  });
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
