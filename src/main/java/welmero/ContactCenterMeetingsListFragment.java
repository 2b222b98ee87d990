/*
 * Backs a list fragment built on FlowFragmentBase_1 whose view lifecycle runs in managed code.
 * Fragment calls onCreateView to get the root view, then onViewCreated with that view, and
 * onDestroyView when the view is torn down, and each override only forwards its arguments to a
 * native method bound in the static block. Either constructor activates the managed object after
 * the base constructor returns.
 */
package welmero;

import crc64a5ab2362dd86e0f8.FlowFragmentBase_1;

public class ContactCenterMeetingsListFragment
	extends FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Three entries, each naming a native method, its JNI signature and a handler, one per
		// line.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.ContactCenterMeetingsListFragment, Halo.Droid", ContactCenterMeetingsListFragment.class, __md_methods);
	}


	public ContactCenterMeetingsListFragment ()
	{
		super ();
		// The empty type string matches the empty argument array, which selects the managed
		// no-argument constructor.
		if (getClass () == ContactCenterMeetingsListFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.ContactCenterMeetingsListFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public ContactCenterMeetingsListFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout id goes to the base constructor and then, under the managed name
		// System.Int32, to the managed constructor.
		if (getClass () == ContactCenterMeetingsListFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.ContactCenterMeetingsListFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever view the native side returns becomes the fragment's view; a null return leaves
		// the fragment without one, and Fragment then skips onViewCreated.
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
		// Only the native call runs here; any base-class teardown happens only if the managed side
		// invokes it.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

	/**
	 * Holds references the runtime adds so they stay reachable while this object lives; created on
	 * first use.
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
