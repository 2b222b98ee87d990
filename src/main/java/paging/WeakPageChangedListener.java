/*
 * Page-change callback for ViewPager2 that overrides only page selection. Scroll callbacks keep
 * the empty behaviour of OnPageChangeCallback. Construction activates the managed listener, and
 * every selection is sent to it through the native binding.
 */
package paging;

public class WeakPageChangedListener
	extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPageSelected:(I)V:GetOnPageSelected_IHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Tutorials.Paging.WeakPageChangedListener, Halo.Droid", WeakPageChangedListener.class, __md_methods);
	}


	public WeakPageChangedListener ()
	{
		super ();
		if (getClass () == WeakPageChangedListener.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Tutorials.Paging.WeakPageChangedListener, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onPageSelected (int position)
	{
		// ViewPager2 passes the zero-based index of the newly selected page.
		n_onPageSelected (position);
	}

	private native void n_onPageSelected (int position);

	/**
	 * Keeps references from the runtime reachable for as long as this callback object lives.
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
