/*
 * Fragment backed by a managed peer type that the Mono runtime registers when the class loads. Its
 * constructors forward to the base fragment constructor and then activate the peer with the same
 * arguments, but only for this exact class. View creation and the step after it are delegated to
 * native methods that are bound by name through the method table. monodroidAddReference and
 * monodroidClearReferences manage a list of Java objects the managed side wants held.
 */
package melviria;

public class CollarAddedToAnotherAccountFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The trailing empty string only closes the concatenation. Two entries are listed, one for
		// each overridden lifecycle method.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.CollarAddedToAnotherAccountFragment, Halo.Droid", CollarAddedToAnotherAccountFragment.class, __md_methods);
	}


	public CollarAddedToAnotherAccountFragment ()
	{
		super ();
		// Activation needs the type name, a parameter type list (empty here) and the argument
		// array, which must agree in count and order.
		if (getClass () == CollarAddedToAnotherAccountFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.CollarAddedToAnotherAccountFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public CollarAddedToAnotherAccountFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == CollarAddedToAnotherAccountFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.CollarAddedToAnotherAccountFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// The view and the saved state, which may be null on first creation, reach the managed
		// handler unchanged.
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);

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
		// Clearing a list that was never created is skipped, so this call is harmless before any
		// reference has been added.
		if (refList != null)
			refList.clear ();
	}
}
