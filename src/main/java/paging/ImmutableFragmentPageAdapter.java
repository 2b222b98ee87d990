/*
 * ViewPager2 adapter whose page count and page fragments are supplied by managed code. The
 * constructors match FragmentStateAdapter's fragment, activity and manager-plus-lifecycle forms.
 * Each one calls the superclass first and then activates the managed adapter with the same
 * arguments. The pager drives getItemCount and createFragment, and both go straight through native
 * bindings.
 */
package paging;

public class ImmutableFragmentPageAdapter
	extends androidx.viewpager2.adapter.FragmentStateAdapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_createFragment:(I)Landroidx/fragment/app/Fragment;:GetCreateFragment_IHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.Paging.ImmutableFragmentPageAdapter, Halo.Droid", ImmutableFragmentPageAdapter.class, __md_methods);
	}


	public ImmutableFragmentPageAdapter (androidx.fragment.app.Fragment fragment)
	{
		super (fragment);
		// Activation happens after super(), so the adapter is already attached to its fragment
		// when the managed side receives it.
		if (getClass () == ImmutableFragmentPageAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.Paging.ImmutableFragmentPageAdapter, Halo.Droid", "AndroidX.Fragment.App.Fragment, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { fragment });
	}


	public ImmutableFragmentPageAdapter (androidx.fragment.app.FragmentActivity activity)
	{
		super (activity);
		if (getClass () == ImmutableFragmentPageAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.Paging.ImmutableFragmentPageAdapter, Halo.Droid", "AndroidX.Fragment.App.FragmentActivity, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { activity });
	}


	public ImmutableFragmentPageAdapter (androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle)
	{
		super (fragmentManager, lifecycle);
		// Both managed parameter types appear in argument order, separated by a colon.
		if (getClass () == ImmutableFragmentPageAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.Paging.ImmutableFragmentPageAdapter, Halo.Droid", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:AndroidX.Lifecycle.Lifecycle, Xamarin.AndroidX.Lifecycle.Common", this, new java.lang.Object[] { fragmentManager, lifecycle });
	}


	@Override
	public int getItemCount ()
	{
		// A count of 0 leaves the pager with no pages, so createFragment is never called.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public androidx.fragment.app.Fragment createFragment (int position)
	{
		// Only positions below getItemCount are requested; the state adapter saves and restores
		// the fragment that comes back.
		return n_createFragment (position);
	}

	private native androidx.fragment.app.Fragment n_createFragment (int position);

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
