/*
 * Dialog fragment whose view is created and set up in managed code. The static block registers
 * onCreateView and onViewCreated, and each override forwards its arguments unchanged to the native
 * method bound to that handler. The platform calls onCreateView first, and the view it returns is
 * passed to onViewCreated. Teardown is left to the superclass, since onDestroyView is not mapped.
 * Both constructors activate the managed object.
 */
package obralor;

public class ReserveTimeDogParkDialogView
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
		// Each line lists a Java method name, its JNI signature and the managed handler getter;
		// the list ends with a newline.
		mono.android.Runtime.register ("Halo.Droid.Views.CustomDialogs.DogPark.ReserveTimeDogParkDialogView, Halo.Droid", ReserveTimeDogParkDialogView.class, __md_methods);
	}


	public ReserveTimeDogParkDialogView ()
	{
		super ();
		if (getClass () == ReserveTimeDogParkDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.ReserveTimeDogParkDialogView, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public ReserveTimeDogParkDialogView (int contentLayoutId)
	{
		super (contentLayoutId);
		// The int is boxed into the argument array to match the managed type named in the
		// signature string.
		if (getClass () == ReserveTimeDogParkDialogView.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.CustomDialogs.DogPark.ReserveTimeDogParkDialogView, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// Receives the view onCreateView returned, along with any saved state, and passes both to
		// managed code.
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
