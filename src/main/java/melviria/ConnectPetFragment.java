/*
 * Fragment whose view lifecycle is carried out by a managed peer type through the Mono runtime.
 * Loading the class registers three native entries, so the runtime can bind view creation, view
 * setup and view teardown. The constructors activate the peer after the base constructor.
 * onCreateView, onViewCreated and onDestroyView each only call their native counterpart. A lazily
 * created list keeps Java objects reachable for the managed side.
 */
package melviria;

public class ConnectPetFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// This table has a third entry. n_onDestroyView:()V:GetOnDestroyViewHandler names the
		// native method, a signature with no arguments and a void return, and the handler used to
		// bind it.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.ConnectPetFragment, Halo.Droid", ConnectPetFragment.class, __md_methods);
	}


	public ConnectPetFragment ()
	{
		super ();
		// Only the exact class activates the peer, so a subclass constructor does the activation
		// with its own type instead.
		if (getClass () == ConnectPetFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.ConnectPetFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public ConnectPetFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ConnectPetFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.ConnectPetFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// Teardown logic runs only in the managed handler. The base onDestroyView is reached only
		// if that handler calls it.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list grows without limit between clears.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
