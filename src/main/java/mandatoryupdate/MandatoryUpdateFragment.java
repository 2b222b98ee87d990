/*
 * Fragment whose view inflation and post-creation setup both run in managed code. The static block
 * registers the two native bindings, and each constructor activates the managed fragment with
 * matching arguments when this class is instantiated directly. Every other lifecycle behaviour
 * comes from FragmentBase_1.
 */
package mandatoryupdate;

import crc64de6a99482732a171.FragmentBase_1;

public class MandatoryUpdateFragment
	extends FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Only two methods are bound, so overriding another lifecycle method in Java would not
		// reach managed code unless an entry is added here.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.MandatoryUpdate.MandatoryUpdateFragment, Halo.Droid", MandatoryUpdateFragment.class, __md_methods);
	}


	public MandatoryUpdateFragment ()
	{
		super ();
		// The empty signature string selects the managed parameterless constructor.
		if (getClass () == MandatoryUpdateFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.MandatoryUpdate.MandatoryUpdateFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public MandatoryUpdateFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == MandatoryUpdateFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.MandatoryUpdate.MandatoryUpdateFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Managed code inflates and returns the root view, and Android then passes that view to
		// onViewCreated.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onViewCreated (android.view.View view, android.os.Bundle savedInstanceState)
	{
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);

	/**
	 * Keeps runtime-supplied objects reachable while this fragment lives; monodroidClearReferences
	 * empties it.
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
