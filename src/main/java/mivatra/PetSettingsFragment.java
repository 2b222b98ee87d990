/*
 * Java peer for a managed fragment. The class initializer registers three view-lifecycle overrides
 * with the Mono runtime, and each constructor activates the matching managed constructor.
 * onCreateView, onViewCreated and onDestroyView pass their arguments straight to native methods,
 * so managed code builds, sets up and tears down the view. Android calls these in that order
 * during the fragment's view lifecycle.
 */
package mivatra;

public class PetSettingsFragment
	extends crc64de6a99482732a171.FragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry holds the Java name, the JNI signature and the managed
		// handler getter, separated by colons. A signature here must match the native declaration
		// below, or that call cannot be bound.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os" +
			"/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroi" +
			"d_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid" +
			"_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"";
		// Binds this Java peer and its native methods to the managed type
		mono.android.Runtime.register ("Halo.Droid.Views.Training.PetSettings.PetSettingsFragment, Halo.Droid", PetSettingsFragment.class, __md_methods);
	}


	public PetSettingsFragment ()
	{
		super ();
		// Only create the managed instance when not constructed through a subclass
		if (getClass () == PetSettingsFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Training.PetSettings.PetSettingsFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public PetSettingsFragment (int layoutId)
	{
		super (layoutId);
		if (getClass () == PetSettingsFragment.class) {
			// The type string names the managed constructor's parameter as System.Int32, so the
			// boxed layoutId selects the int constructor rather than the parameterless one.
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Training.PetSettings.PetSettingsFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}

	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The returned view comes entirely from managed code; nothing on the Java side inflates a
		// layout here.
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
