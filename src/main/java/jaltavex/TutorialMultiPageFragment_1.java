/*
 * Abstract fragment base shared by the tutorial fragments. It registers its managed generic type
 * and binds onCreateView and onViewCreated to natives, so subclasses such as WalkTutorialFragment
 * inherit the view building and add only their own registration.
 */
package jaltavex;

public abstract class TutorialMultiPageFragment_1
	extends dravozo.HaloDialogFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		// The `1 suffix in the registered type name marks a managed generic type with one type
		// parameter.
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.TutorialMultiPageFragment`1, Halo.Droid", TutorialMultiPageFragment_1.class, __md_methods);
	}


	public TutorialMultiPageFragment_1 ()
	{
		super ();
		// Since the class is abstract, the object under construction is a subclass instance, and
		// that subclass's own constructor performs the activation with its managed type name.
		if (getClass () == TutorialMultiPageFragment_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.TutorialMultiPageFragment`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public TutorialMultiPageFragment_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == TutorialMultiPageFragment_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.TutorialMultiPageFragment`1, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
		// Android calls this after onCreateView has returned, so the managed side receives the
		// view it built itself.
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
