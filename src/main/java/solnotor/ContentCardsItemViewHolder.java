/*
 * Java side of a view holder whose logic lives in a managed peer. It overrides no Java methods, so
 * it only registers its type and activates that peer with the item view.
 */
package solnotor;

public class ContentCardsItemViewHolder
	extends viewholders.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because no methods are bound. Registration still maps the Java class to its
		// managed type.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.ContentCards.ContentCardsItemViewHolder, Halo.Droid", ContentCardsItemViewHolder.class, __md_methods);
	}


	public ContentCardsItemViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == ContentCardsItemViewHolder.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.ContentCards.ContentCardsItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
		}
	}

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
