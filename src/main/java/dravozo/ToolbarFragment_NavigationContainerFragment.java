/*
 * Connects this fragment class to a managed .NET peer: the static block registers the peer's type
 * name with the natives it implements, and each constructor activates the peer. onCreate,
 * onCreateView and onSaveInstanceState only forward to those natives, so the lifecycle logic lives
 * on the managed side.
 */
package dravozo;

public class ToolbarFragment_NavigationContainerFragment
	extends crc64de6a99482732a171.FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry holds the native method name, its JNI signature and the
		// managed handler getter, separated by colons. The runtime uses these entries to bind the
		// three private natives below, so renaming a native or changing its signature means
		// changing it here as well.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Navigation.ToolbarFragment+NavigationContainerFragment, Halo.Droid", ToolbarFragment_NavigationContainerFragment.class, __md_methods);
	}


	public ToolbarFragment_NavigationContainerFragment ()
	{
		super ();
		// The exact-class test skips activation while a subclass is being built, leaving it to
		// that subclass's constructor so the peer is activated with the matching managed type.
		if (getClass () == ToolbarFragment_NavigationContainerFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Navigation.ToolbarFragment+NavigationContainerFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public ToolbarFragment_NavigationContainerFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ToolbarFragment_NavigationContainerFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Navigation.ToolbarFragment+NavigationContainerFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onSaveInstanceState (android.os.Bundle outState)
	{
		n_onSaveInstanceState (outState);
	}

	private native void n_onSaveInstanceState (android.os.Bundle outState);

	/**
	 * Created only on the first monodroidAddReference call; each object held here stays reachable
	 * for as long as this fragment does.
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
