/*
 * Fragment whose view creation, post-creation setup and view teardown run in managed code. Each
 * lifecycle override calls a private native method that the static block binds through the method
 * table. It inherits onSaveInstanceState forwarding from PackWalkTabFragmentBase_1, so all four
 * callbacks reach managed code.
 */
package leash;

public class ChoosePetsForWalkFragment
	extends PackWalkTabFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler getter and ends with a newline. The
		// runtime binds every native n_ method listed here, so an override added without an entry
		// would have no managed target.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.ChoosePetsForWalkFragment, Halo.Droid", ChoosePetsForWalkFragment.class, __md_methods);
	}


	public ChoosePetsForWalkFragment ()
	{
		super ();
		// During construction of this class, super() runs the base constructor. Its own class
		// check fails there, so only this line activates a managed object, and it activates the
		// derived type.
		if (getClass () == ChoosePetsForWalkFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.ChoosePetsForWalkFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public ChoosePetsForWalkFragment (int layoutId)
	{
		super (layoutId);
		// The second argument lists the managed constructor's parameter types, so the layout id is
		// passed to the managed overload that takes an Int32.
		if (getClass () == ChoosePetsForWalkFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.ChoosePetsForWalkFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever view managed code returns becomes the fragment's root view, including a null
		// result.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onViewCreated (android.view.View view, android.os.Bundle savedInstanceState)
	{
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);


	@Override
	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

	/**
	 * Holds references given by the runtime so those objects stay reachable as long as this
	 * fragment does. Because this class overrides both methods, references for its instances go
	 * here and not into the base class's list.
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
