/*
 * Fragment whose view inflation and setup are handled by a managed type bound through the Mono
 * runtime. Class loading registers that type name with the method table. The constructors activate
 * the peer only when the instance is exactly this class. onCreateView and onViewCreated each call
 * a native counterpart with the same arguments, so the screen's behaviour lives entirely on the
 * managed side. The reference list ties Java objects to the peer's lifetime until they are
 * cleared.
 */
package melviria;

public class BluetoothPairingFragment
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
		// The register call links the Java class to the managed type named in the first string,
		// using the entries in __md_methods.
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.BluetoothPairingFragment, Halo.Droid", BluetoothPairingFragment.class, __md_methods);
	}


	public BluetoothPairingFragment ()
	{
		super ();
		if (getClass () == BluetoothPairingFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.BluetoothPairingFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public BluetoothPairingFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The empty-string form in the no-argument constructor means no parameters. Here one Int32
		// is declared, matching the single element in the argument array.
		if (getClass () == BluetoothPairingFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.BluetoothPairingFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// No framework base behaviour is called here. Any super call has to come from the managed
		// handler.
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// refList is never trimmed, so repeated calls add duplicates until the list is cleared.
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
