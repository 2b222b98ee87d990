/*
 * Fragment whose view lifecycle is handled in managed code. The static block registers three
 * callbacks, and onCreateView, onViewCreated and onDestroyView each pass their arguments unchanged
 * to a native method bound to the matching handler. The platform calls them in that order, so the
 * managed side builds the view, then sets it up, then releases it. Either constructor activates
 * the managed object with the same arguments, and refList holds objects the managed side attaches.
 */
package cyridex;

public class PackWalkHistoryFragment
	extends leash.PackWalkTabFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each line holds a Java method name, its JNI signature and the managed handler getter,
		// and ends with a newline.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.PackWalkHistoryFragment, Halo.Droid", PackWalkHistoryFragment.class, __md_methods);
	}


	public PackWalkHistoryFragment ()
	{
		super ();
		if (getClass () == PackWalkHistoryFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.PackWalkHistoryFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public PackWalkHistoryFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int is boxed into the argument array to match the managed parameter type named in
		// the signature string.
		if (getClass () == PackWalkHistoryFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.PackWalkHistoryFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Returns whatever view the managed override produces, which may be null.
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
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
