/*
 * A fragment for a flow step whose view comes from a managed peer. The static block binds
 * n_onCreateView to a managed handler, and each constructor activates the peer unless a subclass
 * is being built. onCreateView returns what that handler creates.
 */
package telvivo;

public class OnboardingPermissionStepContainerFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// One newline-terminated entry. It holds the native name, the JNI signature with the
		// inflater, parent group and saved-state bundle, and the handler getter.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Flows.Onboarding.OnboardingPermissionStepContainerFragment, Halo.Droid", OnboardingPermissionStepContainerFragment.class, __md_methods);
	}


	public OnboardingPermissionStepContainerFragment ()
	{
		super ();
		if (getClass () == OnboardingPermissionStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingPermissionStepContainerFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public OnboardingPermissionStepContainerFragment (int contentLayoutId)
	{
		// The layout id goes to the Java base constructor first. Only afterwards is the managed
		// peer activated with the same id.
		super (contentLayoutId);
		if (getClass () == OnboardingPermissionStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingPermissionStepContainerFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);

	/**
	 * A lazily created list that keeps the objects the managed peer depends on reachable from Java
	 * until it is cleared.
	 */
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
