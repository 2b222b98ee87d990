/*
 * androidx Fragment peer at the root of the fragment peers here. Loading the class registers its
 * managed type with an empty method list. Each constructor activates that type only when no
 * subclass is being built.
 */
package crc64de6a99482732a171;

public class FragmentBase_1
	extends androidx.fragment.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Softeq.XToolkit.WhiteLabel.Droid.FragmentBase`1, Softeq.XToolkit.WhiteLabel.Droid", FragmentBase_1.class, __md_methods);
	}


	public FragmentBase_1 ()
	{
		super ();
		if (getClass () == FragmentBase_1.class)
			mono.android.TypeManager.Activate ("Softeq.XToolkit.WhiteLabel.Droid.FragmentBase`1, Softeq.XToolkit.WhiteLabel.Droid", "", this, new java.lang.Object[] {  });
	}


	public FragmentBase_1 (int contentLayoutId)
	{
		// Fragment(int) records the layout to inflate. The signature string tells Activate which
		// managed constructor receives contentLayoutId.
		super (contentLayoutId);
		if (getClass () == FragmentBase_1.class)
			mono.android.TypeManager.Activate ("Softeq.XToolkit.WhiteLabel.Droid.FragmentBase`1, Softeq.XToolkit.WhiteLabel.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
