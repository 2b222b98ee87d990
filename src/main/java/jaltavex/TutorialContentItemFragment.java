/*
 * Wraps a plain androidx Fragment around a managed peer that supplies its view. onCreateView and
 * onViewCreated forward to natives bound through the registered method table, and the constructors
 * activate the peer once the Java superclass is built.
 */
package jaltavex;

public class TutorialContentItemFragment
	extends androidx.fragment.app.Fragment
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.TutorialContentItemFragment, Halo.Droid", TutorialContentItemFragment.class, __md_methods);
	}


	public TutorialContentItemFragment ()
	{
		super ();
		if (getClass () == TutorialContentItemFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.TutorialContentItemFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	public TutorialContentItemFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string selects the managed constructor overload taking one Int32, and
		// contentLayoutId is passed to it after the superclass has already received the same
		// value.
		if (getClass () == TutorialContentItemFragment.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.TutorialContentItemFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever view the managed side returns, including null, goes back to the fragment
		// machinery unchanged.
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
		// Duplicates are kept; the list is emptied only by monodroidClearReferences.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Before the first add the list does not exist yet, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
