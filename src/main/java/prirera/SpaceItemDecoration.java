/*
 * A RecyclerView item decoration whose spacing around each item is computed by the managed peer.
 * The static block registers the single native method, the parameterless constructor activates the
 * peer for this exact class, and getItemOffsets hands all four arguments to the native method
 * unchanged.
 */
package prirera;

public class SpaceItemDecoration
	extends androidx.recyclerview.widget.RecyclerView.ItemDecoration
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getItemOffsets:(Landroid/graphics/Rect;Landroid/view/View;Landroidx/recyclerview/widget/RecyclerView;Landroidx/recyclerview/widget/RecyclerView$State;)V:GetGetItemOffsets_Landroid_graphics_Rect_Landroid_view_View_Landroidx_recyclerview_widget_RecyclerView_Landroidx_recyclerview_widget_RecyclerView_State_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.ContentCards.Utils.SpaceItemDecoration, Halo.Droid", SpaceItemDecoration.class, __md_methods);
	}


	public SpaceItemDecoration ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == SpaceItemDecoration.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.SpaceItemDecoration, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The decoration works by filling outRect: its left, top, right and bottom become extra space
	 * around view. The native method receives the same Rect and must write into it, since nothing
	 * is returned; for example, setting outRect.right to 16 leaves 16 pixels after the item.
	 */
	@Override
	public void getItemOffsets (android.graphics.Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state)
	{
		n_getItemOffsets (outRect, view, parent, state);
	}

	private native void n_getItemOffsets (android.graphics.Rect outRect, android.view.View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state);

	/**
	 * Added objects are held here so they stay reachable until cleared; the list is created on
	 * first use.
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
