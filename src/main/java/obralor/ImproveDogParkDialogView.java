/*
 * Dialog fragment whose view creation and setup happen in managed code. Registration maps only
 * onCreateView and onViewCreated, and each override forwards its arguments unchanged to its native
 * method. onDestroyView is not overridden, so the superclass version runs. Either constructor
 * activates the managed object with its own arguments, and refList keeps objects attached from
 * managed code reachable.
 */
package obralor;

public class ImproveDogParkDialogView
	extends crc642f65950bb5386feb.CustomDialogFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		// Two method lines here, each a Java name, JNI signature and handler getter, ending in a
		// newline.
		mono.android.Runtime.register ("Halo.Droid.Views.CustomDialogs.DogPark.ImproveDogParkDialogView, Halo.Droid", ImproveDogParkDialogView.class, __md_methods);
	}


	public ImproveDogParkDialogView ()
	{
		super ();
		if (getClass () == ImproveDogParkDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.ImproveDogParkDialogView, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public ImproveDogParkDialogView (int contentLayoutId)
	{
		super (contentLayoutId);
		// The boxed int matches the managed parameter type listed in the signature string.
		if (getClass () == ImproveDogParkDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.ImproveDogParkDialogView, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Passes the inflater, parent and saved state through and returns the managed result.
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
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
