/*
 * A RecyclerView linear layout manager whose only overridden behavior, checkLayoutParams, is
 * decided by the managed peer. Each of the three constructors first builds the base
 * LinearLayoutManager with its arguments and then, only for this exact class, activates the
 * managed peer with matching managed parameter types, so both sides are constructed from the same
 * values. The static block registers the native method before any instance exists.
 */
package prirera;

public class ContentCardsLayoutManager
	extends androidx.recyclerview.widget.LinearLayoutManager
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_checkLayoutParams:(Landroidx/recyclerview/widget/RecyclerView$LayoutParams;)Z:GetCheckLayoutParams_Landroidx_recyclerview_widget_RecyclerView_LayoutParams_Handler\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsLayoutManager, Halo.Droid", ContentCardsLayoutManager.class, __md_methods);
	}


	public ContentCardsLayoutManager (android.content.Context context)
	{
		super (context);
		// Subclasses activate their own managed peer
		if (getClass () == ContentCardsLayoutManager.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsLayoutManager, Halo.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	/**
	 * The type string lists four colon-separated managed types, Context, IAttributeSet, Int32 and
	 * Int32, one per element of the argument array and in the same order; the two lists must stay
	 * aligned.
	 */
	public ContentCardsLayoutManager (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == ContentCardsLayoutManager.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsLayoutManager, Halo.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


	/**
	 * orientation and reverseLayout are boxed into Integer and Boolean to fit the Object array,
	 * matching the Int32 and Boolean types named in the signature string.
	 */
	public ContentCardsLayoutManager (android.content.Context context, int orientation, boolean reverseLayout)
	{
		super (context, orientation, reverseLayout);
		if (getClass () == ContentCardsLayoutManager.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.Utils.ContentCardsLayoutManager, Halo.Droid", "Android.Content.Context, Mono.Android:System.Int32, System.Private.CoreLib:System.Boolean, System.Private.CoreLib", this, new java.lang.Object[] { context, orientation, reverseLayout });
	}


	/**
	 * RecyclerView uses this answer to decide whether a child's layout params suit this manager;
	 * the native result is returned unchanged, with no fallback to the base check.
	 */
	@Override
	public boolean checkLayoutParams (androidx.recyclerview.widget.RecyclerView.LayoutParams params)
	{
		return n_checkLayoutParams (params);
	}

	private native boolean n_checkLayoutParams (androidx.recyclerview.widget.RecyclerView.LayoutParams params);

	/**
	 * Objects added by the runtime stay reachable through this list until cleared; it is created
	 * only on the first addition.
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
