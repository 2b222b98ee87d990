/*
 * Supplies a RecyclerView.LayoutManager whose placement and scrolling rules live in managed code.
 * RecyclerView calls generateDefaultLayoutParams for children without suitable params,
 * onLayoutChildren to lay out items from the recycler, and canScrollHorizontally and
 * canScrollVertically to decide which scroll directions it handles; each override returns or runs
 * the matching native method bound in the static block. The only constructor is a no-argument one
 * that activates the managed object after the base constructor.
 */
package welmero;

public class DogParkAreasListFragment_OrderedStaggeredLayoutManager
	extends androidx.recyclerview.widget.RecyclerView.LayoutManager
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Four entries, one per overridden method, each giving the native name, its JNI signature
		// and a handler name.
		__md_methods = 
			"n_generateDefaultLayoutParams:()Landroidx/recyclerview/widget/RecyclerView$LayoutParams;:GetGenerateDefaultLayoutParamsHandler\n" +
			"n_onLayoutChildren:(Landroidx/recyclerview/widget/RecyclerView$Recycler;Landroidx/recyclerview/widget/RecyclerView$State;)V:GetOnLayoutChildren_Landroidx_recyclerview_widget_RecyclerView_Recycler_Landroidx_recyclerview_widget_RecyclerView_State_Handler\n" +
			"n_canScrollHorizontally:()Z:GetCanScrollHorizontallyHandler\n" +
			"n_canScrollVertically:()Z:GetCanScrollVerticallyHandler\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.DogParkAreasListFragment+OrderedStaggeredLayoutManager, Halo.Droid", DogParkAreasListFragment_OrderedStaggeredLayoutManager.class, __md_methods);
	}


	public DogParkAreasListFragment_OrderedStaggeredLayoutManager ()
	{
		super ();
		// Runs activation only for this exact class, using an empty type string for the
		// parameterless managed constructor.
		if (getClass () == DogParkAreasListFragment_OrderedStaggeredLayoutManager.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.DogParkAreasListFragment+OrderedStaggeredLayoutManager, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public androidx.recyclerview.widget.RecyclerView.LayoutParams generateDefaultLayoutParams ()
	{
		// LayoutManager declares this method abstract, so every instance depends on the native
		// side returning params.
		return n_generateDefaultLayoutParams ();
	}

	private native androidx.recyclerview.widget.RecyclerView.LayoutParams n_generateDefaultLayoutParams ();


	@Override
	public void onLayoutChildren (androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state)
	{
		// All child layout for a pass happens on the native side, using the recycler to get views
		// and state for the item count and pass details.
		n_onLayoutChildren (recycler, state);
	}

	private native void n_onLayoutChildren (androidx.recyclerview.widget.RecyclerView.Recycler recycler, androidx.recyclerview.widget.RecyclerView.State state);


	@Override
	public boolean canScrollHorizontally ()
	{
		// These two results override LayoutManager's defaults, so scroll support in each direction
		// is whatever the native side returns.
		return n_canScrollHorizontally ();
	}

	private native boolean n_canScrollHorizontally ();


	@Override
	public boolean canScrollVertically ()
	{
		return n_canScrollVertically ();
	}

	private native boolean n_canScrollVertically ();

	/**
	 * Keeps references added by the runtime reachable from Java; created on the first add.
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
