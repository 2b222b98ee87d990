/*
 * Dialog fragment whose view is built, set up and torn down in managed code. Registration maps
 * onCreateView, onViewCreated and onDestroyView to managed handlers, and each Java override
 * forwards its arguments unchanged to the native method of the same name. The platform calls them
 * in that order, so the managed side must have created the view before it sets it up or releases
 * it. Both constructors activate the managed object with their own arguments.
 */
package obralor;

public class DogParkSatisfactionLevelDialogView
	extends crc642f65950bb5386feb.CustomDialogFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// The three method lines must match the native declarations below, or the bindings for
		// those calls cannot be set up.
		mono.android.Runtime.register ("Halo.Droid.Views.CustomDialogs.DogPark.DogParkSatisfactionLevelDialogView, Halo.Droid", DogParkSatisfactionLevelDialogView.class, __md_methods);
	}


	public DogParkSatisfactionLevelDialogView ()
	{
		super ();
		if (getClass () == DogParkSatisfactionLevelDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.DogParkSatisfactionLevelDialogView, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public DogParkSatisfactionLevelDialogView (int contentLayoutId)
	{
		super (contentLayoutId);
		// contentLayoutId is boxed to match the managed parameter type given in the signature
		// string.
		if (getClass () == DogParkSatisfactionLevelDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.DogParkSatisfactionLevelDialogView, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Returns the view produced by managed code, which becomes this dialog's content view.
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
		// Runs before the view is released, giving the managed side a point to drop what it holds
		// on the view.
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
