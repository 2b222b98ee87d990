/*
 * Tab configuration strategy for TabLayoutMediator whose per-tab setup is carried out in managed
 * code. It extends Object instead of a fragment, so it can be passed to a mediator by itself. The
 * static block binds the one interface method, and construction activates the managed object.
 */
package paging;

public class EmptyTabConfigurationStrategy
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
{
/** @hide */
	public static final String __md_methods;
	static {
		// The trailing invoker field names the managed interface invoker used to dispatch this
		// interface callback.
		__md_methods = 
			"n_onConfigureTab:(Lcom/google/android/material/tabs/TabLayout$Tab;I)V:GetOnConfigureTab_Lcom_google_android_material_tabs_TabLayout_Tab_IHandler:Google.Android.Material.Tabs.TabLayoutMediator/ITabConfigurationStrategyInvoker, Xamarin.Google.Android.Material\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.Paging.EmptyTabConfigurationStrategy, Halo.Droid", EmptyTabConfigurationStrategy.class, __md_methods);
	}


	public EmptyTabConfigurationStrategy ()
	{
		super ();
		if (getClass () == EmptyTabConfigurationStrategy.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.Paging.EmptyTabConfigurationStrategy, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onConfigureTab (com.google.android.material.tabs.TabLayout.Tab tab, int position)
	{
		// Called once per tab, with positions starting at 0, while the mediator fills the
		// TabLayout.
		n_onConfigureTab (tab, position);
	}

	private native void n_onConfigureTab (com.google.android.material.tabs.TabLayout.Tab tab, int position);

	/**
	 * Retains objects the runtime adds so they are not collected while this strategy is still
	 * referenced.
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
