/*
 * A RecyclerView scroll listener whose scroll-state and scroll-delta callbacks are handled by the
 * managed peer. The registered managed name ends in `1, the .NET notation for a type with one
 * generic parameter, and the constructor activates that peer only for this exact class. The static
 * block binds both native methods before any instance exists.
 */
package prirera;

public class ContentCardsScrollListener_1
	extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScrollStateChanged:(Landroidx/recyclerview/widget/RecyclerView;I)V:GetOnScrollStateChanged_Landroidx_recyclerview_widget_RecyclerView_IHandler\n" +
			"n_onScrolled:(Landroidx/recyclerview/widget/RecyclerView;II)V:GetOnScrolled_Landroidx_recyclerview_widget_RecyclerView_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsScrollListener`1, Halo.Droid", ContentCardsScrollListener_1.class, __md_methods);
	}


	public ContentCardsScrollListener_1 ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == ContentCardsScrollListener_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsScrollListener`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * newState is RecyclerView's scroll-state int (idle, dragging or settling), forwarded without
	 * translation.
	 */
	@Override
	public void onScrollStateChanged (androidx.recyclerview.widget.RecyclerView recyclerView, int newState)
	{
		n_onScrollStateChanged (recyclerView, newState);
	}

	private native void n_onScrollStateChanged (androidx.recyclerview.widget.RecyclerView recyclerView, int newState);


	/**
	 * dx and dy are this step's pixel deltas, positive for rightward and downward movement; for
	 * example, dx 0 and dy 40 mean a 40-pixel downward scroll, and both can be 0 after a layout
	 * pass with no scrolling.
	 */
	@Override
	public void onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy)
	{
		n_onScrolled (recyclerView, dx, dy);
	}

	private native void n_onScrolled (androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy);

	/**
	 * Objects added by the runtime stay reachable from this listener until cleared; the list is
	 * allocated lazily.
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
