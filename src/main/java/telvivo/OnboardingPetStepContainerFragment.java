/*
 * Wraps a fragment whose onCreateView is implemented on the managed side. It registers that
 * binding once per class load and creates the matching managed peer as each instance is
 * constructed.
 */
package telvivo;

public class OnboardingPetStepContainerFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Flows.Onboarding.OnboardingPetStepContainerFragment, Halo.Droid", OnboardingPetStepContainerFragment.class, __md_methods);
	}


	public OnboardingPetStepContainerFragment ()
	{
		super ();
		// A subclass fails this check and leaves activation to its own type, so this constructor
		// never activates a peer of the wrong managed type.
		if (getClass () == OnboardingPetStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingPetStepContainerFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public OnboardingPetStepContainerFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == OnboardingPetStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingPetStepContainerFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		// The inflater, parent and bundle are passed on as received, so a null parent or a null
		// saved state reaches the managed handler unchanged.
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);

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
		// Clearing drops the held references but leaves refList allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
