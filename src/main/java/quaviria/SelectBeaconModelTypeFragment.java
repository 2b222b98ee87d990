/*
 * Java peer of a managed fragment whose class initializer registers onCreateView, onViewCreated
 * and onDestroyView. Each override forwards its arguments to the native method that the managed
 * side implements. The return value of onCreateView comes entirely from the native call, so
 * whatever view it returns is what the fragment shows. refList keeps Java objects alive for the
 * managed peer and is emptied, not discarded, on clear.
 */
package quaviria;

public class SelectBeaconModelTypeFragment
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
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.SelectBeaconModelTypeFragment, Halo.Droid", SelectBeaconModelTypeFragment.class, __md_methods);
	}


	public SelectBeaconModelTypeFragment ()
	{
		super ();
		// A subclass fails this exact-class check and does not activate this type's managed peer.
		if (getClass () == SelectBeaconModelTypeFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.SelectBeaconModelTypeFragment, Halo.Droid", "", this, new java.lang.Object[]  { });
	}

	public SelectBeaconModelTypeFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == SelectBeaconModelTypeFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.SelectBeaconModelTypeFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { layoutId });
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
		// Android calls this after the view from onCreateView is detached; the native method takes
		// no arguments.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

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
		// There is nothing to clear before the first add, since the list is only created there.
		if (refList != null)
			refList.clear ();
	}
}
