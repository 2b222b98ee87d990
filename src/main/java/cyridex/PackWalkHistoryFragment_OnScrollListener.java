/*
 * Recycler view scroll listener whose handling lives in managed code. Registration maps onScrolled
 * to a managed handler, and each callback forwards the view and its horizontal and vertical deltas
 * to the native method. The plus sign in the registered name marks the managed type as nested
 * inside the fragment type.
 */
package cyridex;

public class PackWalkHistoryFragment_OnScrollListener
	extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScrolled:(Landroidx/recyclerview/widget/RecyclerView;II)V:GetOnScrolled_Landroidx_recyclerview_widget_RecyclerView_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Leash.WalksHistory.PackWalkHistoryFragment+OnScrollListener, Halo.Droid", PackWalkHistoryFragment_OnScrollListener.class, __md_methods);
	}


	public PackWalkHistoryFragment_OnScrollListener ()
	{
		super ();
		if (getClass () == PackWalkHistoryFragment_OnScrollListener.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Leash.WalksHistory.PackWalkHistoryFragment+OnScrollListener, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy)
	{
		// The deltas are the amounts scrolled since the previous callback; both can be 0, as when
		// the list is laid out without scrolling.
		n_onScrolled (recyclerView, dx, dy);
	}

	private native void n_onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy);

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
