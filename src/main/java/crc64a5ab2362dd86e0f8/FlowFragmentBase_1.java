/*
 * Fragment peer built on FragmentBase_1. Both constructors call the matching base constructor,
 * whose guard fails for this subclass, and then activate this class's own managed type.
 */
package crc64a5ab2362dd86e0f8;

public class FlowFragmentBase_1
	extends crc64de6a99482732a171.FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Base.FlowFragmentBase`1, Halo.Droid", FlowFragmentBase_1.class, __md_methods);
	}


	public FlowFragmentBase_1 ()
	{
		super ();
		if (getClass () == FlowFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Base.FlowFragmentBase`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public FlowFragmentBase_1 (int contentLayoutId)
	{
		// contentLayoutId goes down to the androidx Fragment(int), which inflates that layout in
		// onCreateView. Activate names Int32, so the managed peer receives the same id.
		super (contentLayoutId);
		if (getClass () == FlowFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Base.FlowFragmentBase`1, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
