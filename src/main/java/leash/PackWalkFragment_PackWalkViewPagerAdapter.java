/*
 * ViewPager2 adapter whose page count and page fragments come from managed code. Its three
 * constructors mirror those of FragmentStateAdapter. Each one passes the matching owner to the
 * superclass and then activates the managed adapter with the same arguments. The pager calls
 * getItemCount and createFragment, and both go straight to native methods bound in the static
 * block.
 */
package leash;

public class PackWalkFragment_PackWalkViewPagerAdapter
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
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.PackWalkFragment+PackWalkViewPagerAdapter, Halo.Droid", PackWalkFragment_PackWalkViewPagerAdapter.class, __md_methods);
	}


	public PackWalkFragment_PackWalkViewPagerAdapter (androidx.fragment.app.Fragment fragment)
	{
		super (fragment);
		// The listed managed type tells the runtime which constructor overload to run with the
		// fragment argument.
		if (getClass () == PackWalkFragment_PackWalkViewPagerAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkFragment+PackWalkViewPagerAdapter, Halo.Droid", "AndroidX.Fragment.App.Fragment, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { fragment });
	}


	public PackWalkFragment_PackWalkViewPagerAdapter (androidx.fragment.app.FragmentActivity activity)
	{
		super (activity);
		if (getClass () == PackWalkFragment_PackWalkViewPagerAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkFragment+PackWalkViewPagerAdapter, Halo.Droid", "AndroidX.Fragment.App.FragmentActivity, Xamarin.AndroidX.Fragment", this, new java.lang.Object[] { activity });
	}


	public PackWalkFragment_PackWalkViewPagerAdapter (androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle)
	{
		super (fragmentManager, lifecycle);
		// Multiple managed parameter types are joined with a colon, in the same order as the
		// argument array.
		if (getClass () == PackWalkFragment_PackWalkViewPagerAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.PackWalkFragment+PackWalkViewPagerAdapter, Halo.Droid", "AndroidX.Fragment.App.FragmentManager, Xamarin.AndroidX.Fragment:AndroidX.Lifecycle.Lifecycle, Xamarin.AndroidX.Lifecycle.Common", this, new java.lang.Object[] { fragmentManager, lifecycle });
	}


	@Override
	public int getItemCount ()
	{
		// The pager treats this value as the number of pages, so positions passed to
		// createFragment range from 0 to this count minus 1.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public androidx.fragment.app.Fragment createFragment (int position)
	{
		// FragmentStateAdapter calls this when a page at the given position needs a new fragment,
		// and it owns the fragment that comes back.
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
