/*
 * Fragment that hands view creation and view setup to a managed type registered with the Mono
 * runtime. The class registers the type name and two native method entries when it loads. Each
 * constructor builds the base fragment first and then activates the managed peer, but only for
 * this exact class. The overridden lifecycle methods forward to native stubs, and refList holds
 * Java objects for the peer until it is cleared.
 */
package melviria;

public class CollarDeactivatedFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		// The assembly-qualified name in the first argument must match the managed type, or the
		// runtime cannot bind the peer.
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.CollarDeactivatedFragment, Halo.Droid", CollarDeactivatedFragment.class, __md_methods);
	}


	public CollarDeactivatedFragment ()
	{
		super ();
		if (getClass () == CollarDeactivatedFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.CollarDeactivatedFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public CollarDeactivatedFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The getClass check keeps a subclass from activating this type. With contentLayoutId 5,
		// for example, the managed int constructor receives 5.
		if (getClass () == CollarDeactivatedFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.CollarDeactivatedFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The View returned by n_onCreateView becomes this fragment's view.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	@Override
	public void onViewCreated (android.view.View view, android.os.Bundle savedInstanceState)
	{
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// References accumulate in insertion order and stay held until monodroidClearReferences
		// runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
