/*
 * Backs a ViewPager2 fragment adapter with a managed counterpart: FragmentStateAdapter asks
 * getItemCount for the page count and createFragment for each page, and both pass straight to
 * native methods bound in the static block. Any of the three constructors first runs the matching
 * FragmentStateAdapter constructor and then activates the managed object named in the register
 * call. refList holds Java-side references that the runtime adds through the IGCUserPeer methods.
 */
package quavedor;

public class StepperPageFragmentAdapter_1
	extends androidx.viewpager2.adapter.FragmentStateAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Each entry holds a native method name, its JNI signature and a handler name, separated
		// by colons and ended by a newline; the final empty string adds nothing.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_createFragment:(I)Landroidx/fragment/app/Fragment;:GetCreateFragment_IHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Controls.Stepper.StepperPageFragmentAdapter`1, Halo.Droid", StepperPageFragmentAdapter_1.class, __md_methods);
	}


	public StepperPageFragmentAdapter_1 (androidx.fragment.app.Fragment fragment)
	{
		super (fragment);
		// Activation runs only when this exact class is being built, so a Java subclass does not
		// pass this check here; the type string names the managed type of each constructor
		// parameter.
		if (getClass () == StepperPageFragmentAdapter_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Controls.Stepper.StepperPageFragmentAdapter`1, Halo.Droid", "AndroidX.Fragment.App.Fragment, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { fragment });
	}


	public StepperPageFragmentAdapter_1 (androidx.fragment.app.FragmentActivity activity)
	{
		super (activity);
		if (getClass () == StepperPageFragmentAdapter_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Controls.Stepper.StepperPageFragmentAdapter`1, Halo.Droid", "AndroidX.Fragment.App.FragmentActivity, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { activity });
	}


	public StepperPageFragmentAdapter_1 (androidx.fragment.app.FragmentManager manager, androidx.lifecycle.Lifecycle lifecycle)
	{
		super (manager, lifecycle);
		// The two parameter types are joined by a colon, in the same order as the two-element
		// argument array.
		if (getClass () == StepperPageFragmentAdapter_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Controls.Stepper.StepperPageFragmentAdapter`1, Halo.Droid", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:AndroidX.Lifecycle.Lifecycle, Xamarin.AndroidX.Lifecycle.Common", this, new java.lang.Object[] { manager, lifecycle });
	}


	@Override
	public int getItemCount ()
	{
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public androidx.fragment.app.Fragment createFragment (int position)
	{
		// position is passed unchanged, and the native side alone decides which Fragment to return
		// for it.
		return n_createFragment (position);
	}

	private native androidx.fragment.app.Fragment n_createFragment (int position);

	/**
	 * The list is created on the first add, so clearing before any add does nothing; duplicates
	 * stay, because ArrayList keeps them.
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
