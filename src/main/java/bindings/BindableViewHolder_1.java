/*
 * Same peer pattern as the holder in bindable, registered under a different managed type name.
 * Both Java classes share the crc645d60ef120cc5989a base.
 */
package bindings;

public class BindableViewHolder_1
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Bindings.BindableViewHolder`1, Halo.Droid", BindableViewHolder_1.class, __md_methods);
	}


	public BindableViewHolder_1 (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == BindableViewHolder_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Bindings.BindableViewHolder`1, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}


	/**
	 * refList is created on the first added reference and holds each added object reachable from
	 * Java for this object's lifetime. Clearing empties it but keeps the list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
