/*
 * A page-at-a-time snap helper for a RecyclerView whose attach step and final snap distance are
 * both supplied by the managed peer. The static block registers the two native methods, the
 * parameterless constructor activates the peer for this exact class, and each override only
 * forwards its arguments and returns the native result.
 */
package prirera;

public class ContentCardsPagerSnapHelper
	extends androidx.recyclerview.widget.PagerSnapHelper
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_attachToRecyclerView:(Landroidx/recyclerview/widget/RecyclerView;)V:GetAttachToRecyclerView_Landroidx_recyclerview_widget_RecyclerView_Handler\n" +
			"n_calculateDistanceToFinalSnap:(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;Landroid/view/View;)[I:GetCalculateDistanceToFinalSnap_Landroidx_recyclerview_widget_RecyclerView_LayoutManager_Landroid_view_View_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsPagerSnapHelper, Halo.Droid", ContentCardsPagerSnapHelper.class, __md_methods);
	}


	public ContentCardsPagerSnapHelper ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == ContentCardsPagerSnapHelper.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsPagerSnapHelper, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Only the native method runs here; this override does not call the base implementation
	 * itself.
	 */
	@Override
	public void attachToRecyclerView (androidx.recyclerview.widget.RecyclerView recyclerView)
	{
		n_attachToRecyclerView (recyclerView);
	}

	private native void n_attachToRecyclerView (androidx.recyclerview.widget.RecyclerView recyclerView);


	/**
	 * The result holds the x and y pixel offsets needed to bring targetView to its snap position,
	 * returned as the native method gives it; for example, {0, 120} means a 120-pixel vertical
	 * scroll and no horizontal movement.
	 */
	@Override
	public int[] calculateDistanceToFinalSnap (androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, android.view.View targetView)
	{
		return n_calculateDistanceToFinalSnap (layoutManager, targetView);
	}

	private native int[] n_calculateDistanceToFinalSnap (androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, android.view.View targetView);

	/**
	 * Keeps each added object reachable until cleared; duplicates are stored once per addition.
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
