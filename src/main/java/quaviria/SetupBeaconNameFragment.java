/*
 * Java peer of a managed fragment that registers onCreateView and onViewCreated with the Mono
 * runtime and forwards both to native methods; onCreateView returns the native result as its view.
 * Other lifecycle methods use the superclass. The object is built through either the no-argument
 * or the layoutId constructor, and each activates the managed peer only when the runtime type is
 * exactly this class.
 */
package quaviria;

public class SetupBeaconNameFragment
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
			"";
		// Binds this Java class to the managed type named in the first string and to the callbacks
		// listed in __md_methods; it runs once, when the class initializes.
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.SetupBeaconNameFragment, Halo.Droid", SetupBeaconNameFragment.class, __md_methods);
	}


	public SetupBeaconNameFragment ()
	{
		super ();
		if (getClass () == SetupBeaconNameFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.SetupBeaconNameFragment, Halo.Droid", "", this, new java.lang.Object[]  { });
	}

	public SetupBeaconNameFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == SetupBeaconNameFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.SetupBeaconNameFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { layoutId });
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

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// References stay in the list, duplicates included, until monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
