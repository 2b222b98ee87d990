/*
 * Fragment that also acts as the tab configuration strategy for a TabLayoutMediator, with view
 * creation, view setup and tab labelling all done in managed code. Each override forwards to a
 * native method registered in the static block. The tab callback lets the same managed object that
 * builds the screen decide how each tab of the pager looks.
 */
package leash;

import crc64de6a99482732a171.FragmentBase_1;

public class PackWalkFragment
	extends FragmentBase_1
	implements
		mono.android.IGCUserPeer,
		com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
{
/** @hide */
	public static final String __md_methods;
	static {
		// The onConfigureTab entry carries a fourth field that names the managed invoker for the
		// Material tab strategy interface. That field is present because the method comes from an
		// interface and not from the fragment superclass.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onConfigureTab:(Lcom/google/android/material/tabs/TabLayout$Tab;I)V:GetOnConfigureTab_Lcom_google_android_material_tabs_TabLayout_Tab_IHandler:Google.Android.Material.Tabs.TabLayoutMediator/ITabConfigurationStrategyInvoker, Xamarin.Google.Android.Material\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.PackWalkFragment, Halo.Droid", PackWalkFragment.class, __md_methods);
	}


	public PackWalkFragment ()
	{
		super ();
		// Skipped when a subclass is being built, so the subclass's constructor activates its own
		// managed type.
		if (getClass () == PackWalkFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public PackWalkFragment (int layoutId)
	{
		super (layoutId);
		// The Int32 signature selects the managed constructor that receives the layout id.
		if (getClass () == PackWalkFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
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
	public void onConfigureTab (com.google.android.material.tabs.TabLayout.Tab tab, int position)
	{
		// The mediator calls this once for each tab with its zero-based position, so for three
		// pages it calls it with 0, 1 and 2.
		n_onConfigureTab (tab, position);
	}

	private native void n_onConfigureTab (com.google.android.material.tabs.TabLayout.Tab tab, int position);

	/**
	 * Lazily created on the first added reference; clearing empties it but keeps the list
	 * allocated.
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
