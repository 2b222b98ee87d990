/*
 * Backs a fragment built on FragmentBaseWithBack_1 whose whole lifecycle, from creation to view
 * teardown, is handled in managed code. Fragment calls onCreate first, then onCreateView for the
 * root view, then onViewCreated with that view, and onDestroyView when the view is removed, and
 * each override forwards to a native method bound in the static block. Both constructors call the
 * base constructor and then activate the managed object.
 */
package welmero;

import crc64a5ab2362dd86e0f8.FragmentBaseWithBack_1;

public class HaloLiveFragment
	extends FragmentBaseWithBack_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Four entries, matching the four native declarations, each with name, JNI signature and
		// handler.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.HaloLiveFragment, Halo.Droid", HaloLiveFragment.class, __md_methods);
	}


	public HaloLiveFragment ()
	{
		super ();
		// The exact-class check leaves a Java subclass's construction without activation here;
		// empty type string and arguments select the parameterless managed constructor.
		if (getClass () == HaloLiveFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.HaloLiveFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public HaloLiveFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The same layout id reaches both the base constructor and, as System.Int32, the managed
		// constructor.
		if (getClass () == HaloLiveFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.HaloLiveFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on a first creation and holds saved state on recreation; it
		// is passed through unchanged.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// A null view from the native side means Fragment will not call onViewCreated.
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
	 * Holds references the runtime adds so they remain reachable; the list is made on the first
	 * add.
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
