/*
 * Backs a fragment based on FlowFragmentBase_1 whose view setup and teardown are done in managed
 * code. The three lifecycle overrides forward unchanged to natives bound by the static block:
 * onCreateView supplies the root view, onViewCreated receives it, and onDestroyView runs when it
 * goes away. Both constructors call the base constructor before activating the managed object.
 */
package welmero;

import crc64a5ab2362dd86e0f8.FlowFragmentBase_1;

public class DogParkAreasListFragment
	extends FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each line pairs a native method and its JNI signature with a handler name; the list
		// matches the three native declarations below.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.DogParkAreasListFragment, Halo.Droid", DogParkAreasListFragment.class, __md_methods);
	}


	public DogParkAreasListFragment ()
	{
		super ();
		// An empty type string and empty argument array select the managed constructor without
		// parameters.
		if (getClass () == DogParkAreasListFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.DogParkAreasListFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public DogParkAreasListFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The managed constructor receives the same layout id that was already passed to the base
		// constructor.
		if (getClass () == DogParkAreasListFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.DogParkAreasListFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The returned view, possibly null, is the one Fragment later hands to onViewCreated.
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
	 * Filled through monodroidAddReference and emptied through monodroidClearReferences; the list
	 * itself is created only on the first add.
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
