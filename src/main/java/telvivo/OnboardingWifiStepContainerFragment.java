/*
 * A fragment shell for a flow step whose view creation runs in managed code. Class loading
 * registers the n_onCreateView binding. Construction, with or without a layout id, activates the
 * managed peer before any lifecycle call.
 */
package telvivo;

public class OnboardingWifiStepContainerFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		// This runs when the class is initialised, before any instance exists, so the native
		// method is bound before the first onCreateView.
		mono.android.Runtime.register ("Halo.Droid.Views.Flows.Onboarding.OnboardingWifiStepContainerFragment, Halo.Droid", OnboardingWifiStepContainerFragment.class, __md_methods);
	}


	public OnboardingWifiStepContainerFragment ()
	{
		super ();
		if (getClass () == OnboardingWifiStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingWifiStepContainerFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public OnboardingWifiStepContainerFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == OnboardingWifiStepContainerFragment.class) {
			// Both constructors follow the same order: the base constructor runs first, then the
			// peer is activated with an argument list that matches its signature string.
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingWifiStepContainerFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		return n_onCreateView (inflater, group, bundle);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each added object stays referenced until monodroidClearReferences runs. Adding the same
		// object twice keeps two entries.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
