/*
 * A fragment whose view is built by a managed .NET peer. Construction activates that peer, either
 * with no arguments or with a layout id. onCreateView delegates to the native method registered at
 * class load, so the Java side holds no layout logic of its own.
 */
package telvivo;

public class OnboardingCollarStepContainerFragment
	extends crc64a5ab2362dd86e0f8.FlowFragmentBase_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// This entry lists only the method, its JNI signature and the handler name, with no
		// invoker type after it.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Flows.Onboarding.OnboardingCollarStepContainerFragment, Halo.Droid", OnboardingCollarStepContainerFragment.class, __md_methods);
	}


	public OnboardingCollarStepContainerFragment ()
	{
		super ();
		if (getClass () == OnboardingCollarStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingCollarStepContainerFragment, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}

	public OnboardingCollarStepContainerFragment (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string tells the runtime to pick the managed constructor that takes one
		// Int32. contentLayoutId is boxed into the argument array for that call.
		if (getClass () == OnboardingCollarStepContainerFragment.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Flows.Onboarding.OnboardingCollarStepContainerFragment, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup group, android.os.Bundle bundle)
	{
		// Returns whatever view the managed handler produces, so a null result passes straight
		// back to the caller.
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
		if (refList != null)
			refList.clear ();
	}
}
