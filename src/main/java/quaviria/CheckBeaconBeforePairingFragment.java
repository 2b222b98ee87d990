/*
 * Java peer of a managed fragment that registers only onCreateView and onViewCreated with the Mono
 * runtime. Both overrides forward their arguments to native methods, and onCreateView returns the
 * native result as the fragment's view. onDestroyView is not overridden here, so the superclass
 * version runs. refList holds the objects the runtime adds through monodroidAddReference until
 * monodroidClearReferences empties it.
 */
package quaviria;

public class CheckBeaconBeforePairingFragment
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
		mono.android.Runtime.register ("Halo.Droid.Views.AddBeacon.CheckBeaconBeforePairingFragment, Halo.Droid", CheckBeaconBeforePairingFragment.class, __md_methods);
	}


	public CheckBeaconBeforePairingFragment ()
	{
		super ();
		if (getClass () == CheckBeaconBeforePairingFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.CheckBeaconBeforePairingFragment, Halo.Droid", "", this, new java.lang.Object[]  { });
	}

	/**
	 * The activation passes layoutId together with the type name System.Int32 so the managed side
	 * can match its int constructor; subclasses skip this step.
	 */
	public CheckBeaconBeforePairingFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == CheckBeaconBeforePairingFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddBeacon.CheckBeaconBeforePairingFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[]  { layoutId });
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
		// The list is created on first use, so a peer that never receives a reference allocates no
		// list.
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
