/*
 * Java peer of a managed fragment whose class initializer registers onCreateView, onViewCreated
 * and onDestroyView with the Mono runtime. Each override calls its native counterpart, and
 * onCreateView returns the view that the native call produces. Android invokes these in lifecycle
 * order, so the native side sees create, then view-created, then destroy. The two constructors
 * mirror the superclass ones and activate the managed peer only for this exact class.
 */
package quaviria;

public class BeaconDiscoveryFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.BeaconDiscoveryFragment, Halo.Droid", BeaconDiscoveryFragment.class, __md_methods);
	}


	public BeaconDiscoveryFragment ()
	{
		super ();
		if (getClass () == BeaconDiscoveryFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.BeaconDiscoveryFragment, Halo.Droid", "", this, new java.lang.Object[]  { });
	}

	/**
	 * The second string names the managed parameter type, System.Int32, so the runtime picks the
	 * managed constructor that takes one int and passes layoutId to it.
	 */
	public BeaconDiscoveryFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == BeaconDiscoveryFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.BeaconDiscoveryFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { layoutId });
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
	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adding the same object twice stores it twice, and the list keeps growing until
		// monodroidClearReferences empties it.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
