/*
 * Android fragment whose view work is done by a managed type that is registered with the Mono
 * runtime. Loading the class registers the managed type name together with the native method
 * table. Constructing an instance activates the managed peer. onCreateView and onViewCreated then
 * pass their arguments unchanged to native methods, which the runtime binds through that table.
 */
package ellero;

public class AddedBeaconSuccessFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds a native name, a JNI signature and a handler name. For
		// example, n_onViewCreated with (Landroid/view/View;Landroid/os/Bundle;)V takes a View and
		// a Bundle and returns void.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.Success.AddedBeaconSuccessFragment, Halo.Droid", AddedBeaconSuccessFragment.class, __md_methods);
	}


	public AddedBeaconSuccessFragment ()
	{
		super ();
		// Only the exact class activates its managed peer here. A subclass skips this step so that
		// its own constructor can activate with its own type, and the peer is not activated twice.
		if (getClass () == AddedBeaconSuccessFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.Success.AddedBeaconSuccessFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public AddedBeaconSuccessFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == AddedBeaconSuccessFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.Success.AddedBeaconSuccessFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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

	/**
	 * The list holds Java references that the managed side adds, so those objects stay reachable
	 * until monodroidClearReferences empties it.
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
