/*
 * Android fragment whose view creation and post-creation setup run in a managed peer type known to
 * the Mono runtime. The static block registers that type with the Java class and its two-entry
 * native method table. Each constructor calls the base fragment constructor and then activates the
 * peer with matching arguments. The lifecycle overrides only forward to native methods, and a
 * lazily built list keeps Java objects alive for the managed side.
 */
package ellero;

public class AddedRemoteControlBeaconSuccessFragment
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
		// Registration must happen before any native method is called, because the runtime uses
		// this table to bind n_onCreateView and n_onViewCreated to their handlers.
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.Success.AddedRemoteControlBeaconSuccessFragment, Halo.Droid", AddedRemoteControlBeaconSuccessFragment.class, __md_methods);
	}


	public AddedRemoteControlBeaconSuccessFragment ()
	{
		super ();
		if (getClass () == AddedRemoteControlBeaconSuccessFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.Success.AddedRemoteControlBeaconSuccessFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public AddedRemoteControlBeaconSuccessFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second string names the managed parameter type of contentLayoutId. This lets the
		// managed constructor that takes an int receive the same value that was passed to the base
		// class.
		if (getClass () == AddedRemoteControlBeaconSuccessFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.Success.AddedRemoteControlBeaconSuccessFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever View the managed side returns, including null, goes straight back to the
		// fragment framework.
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
	/**
	 * The list is created on the first add, so a peer that never stores references never allocates
	 * it.
	 */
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
