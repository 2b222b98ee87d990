/*
 * Java peer of a managed fragment lifecycle callbacks class nested in the managed
 * ContactCenterService. Once registered with a FragmentManager, it receives onFragmentResumed and
 * passes it to managed code, while the other callbacks keep the base class's behaviour. Loading
 * the class binds that one native method, and either constructor activates the managed
 * counterpart.
 */
package renmeren;

public class ContactCenterService_ZoomFragmentLifecycleCallbacks
	extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFragmentResumed:(Landroidx/fragment/app/FragmentManager;Landroidx/fragment/app/Fragment;)V:GetOnFragmentResumed_Landroidx_fragment_app_FragmentManager_Landroidx_fragment_app_Fragment_Handler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Services.Zoom.ContactCenterService+ZoomFragmentLifecycleCallbacks, Halo.Droid", ContactCenterService_ZoomFragmentLifecycleCallbacks.class, __md_methods);
	}


	public ContactCenterService_ZoomFragmentLifecycleCallbacks ()
	{
		super ();
		if (getClass () == ContactCenterService_ZoomFragmentLifecycleCallbacks.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.Zoom.ContactCenterService+ZoomFragmentLifecycleCallbacks, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public ContactCenterService_ZoomFragmentLifecycleCallbacks (java.lang.String value)
	{
		// The string is not passed to the Java base constructor; it reaches only the managed
		// constructor, through the activation array below.
		super ();
		if (getClass () == ContactCenterService_ZoomFragmentLifecycleCallbacks.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.Zoom.ContactCenterService+ZoomFragmentLifecycleCallbacks, Halo.Droid", "System.String, System.Private.CoreLib", this, new java.lang.Object[] { value });
	}


	public void onFragmentResumed (androidx.fragment.app.FragmentManager manager, androidx.fragment.app.Fragment fragment)
	{
		// Called by the fragment manager after a fragment resumes; both arguments go to managed
		// code unchanged.
		n_onFragmentResumed (manager, fragment);
	}

	private native void n_onFragmentResumed (androidx.fragment.app.FragmentManager manager, androidx.fragment.app.Fragment fragment);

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
