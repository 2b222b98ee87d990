/*
 * Fragment base class whose only managed override is saving instance state.
 * ChoosePetsForWalkFragment extends it and inherits this forwarding. The static block registers
 * the single method entry, and the constructors follow the usual pattern of activating only when
 * this exact class is instantiated.
 */
package leash;

import crc64de6a99482732a171.FragmentBase_1;

public class PackWalkTabFragmentBase_1
	extends FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.PackWalkTabFragmentBase`1, Halo.Droid", PackWalkTabFragmentBase_1.class, __md_methods);
	}


	public PackWalkTabFragmentBase_1 ()
	{
		super ();
		// For a new ChoosePetsForWalkFragment, getClass() returns the subclass here. The check is
		// therefore false and no second managed object is created.
		if (getClass () == PackWalkTabFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkTabFragmentBase`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public PackWalkTabFragmentBase_1 (int layoutId)
	{
		super (layoutId);
		if (getClass () == PackWalkTabFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkTabFragmentBase`1, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public void onSaveInstanceState (android.os.Bundle outState)
	{
		// Managed code writes whatever state it must keep into outState before the fragment can be
		// destroyed.
		n_onSaveInstanceState (outState);
	}

	private native void n_onSaveInstanceState (android.os.Bundle outState);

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
