/*
 * Java peer of a managed adapter type. Loading the class registers it with the mono runtime, and
 * constructing it activates the managed object. It adds no Java methods of its own, so the item
 * callbacks come from BindableRecyclerViewAdapter_2.
 */
package bindable;

public class BindableRecyclerViewAdapter_3
	extends crc6421510e02ba913c85.BindableRecyclerViewAdapter_2
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Bindable.BindableRecyclerViewAdapter`3, Halo.Droid", BindableRecyclerViewAdapter_3.class, __md_methods);
	}


	public BindableRecyclerViewAdapter_3 ()
	{
		super ();
		// Only an exact instance activates here, and a subclass constructor activates its own
		// type.
		if (getClass () == BindableRecyclerViewAdapter_3.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Bindable.BindableRecyclerViewAdapter`3, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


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
