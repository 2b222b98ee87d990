/*
 * Java peer of a managed fragment whose view lifecycle runs in managed code. Loading the class
 * binds three native methods to managed handlers. Each lifecycle override passes its arguments
 * unchanged to its native method and returns what that method returns. Either constructor
 * activates the managed counterpart, and a list keeps added objects reachable.
 */
package pridadex;

public class NotificationsFragment
	extends crc64de6a99482732a171.FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry names a native method, its JNI signature and a handler getter;
		// for example n_onDestroyView has signature ()V, so it takes no arguments and returns
		// void, and it is handled through GetOnDestroyViewHandler.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Views.Notifications.NotificationsFragment, Halo.Droid", NotificationsFragment.class, __md_methods);
	}


	public NotificationsFragment ()
	{
		super ();
		if (getClass () == NotificationsFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Notifications.NotificationsFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public NotificationsFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string makes the runtime pick the managed constructor that takes one
		// Int32, and contentLayoutId is passed to it.
		if (getClass () == NotificationsFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Notifications.NotificationsFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Returned as is with no check, so whatever the managed handler returns, null included,
		// goes back to the fragment framework.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	public void onViewCreated (android.view.View view, android.os.Bundle savedInstanceState)
	{
		n_onViewCreated (view, savedInstanceState);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle savedInstanceState);


	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
