/*
 * Java peer of a managed adapter type: it registers with the managed runtime when loaded,
 * activates its managed counterpart on construction, and holds added objects in a list so they
 * stay reachable.
 */
package pridadex;

public class NotificationsFragmentAdapter
	extends crc6421510e02ba913c85.BindableRecyclerViewAdapter_2
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Empty, so no native methods are bound for this class.
		__md_methods = 
			"";
		// Registers this peer with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.Notifications.NotificationsFragmentAdapter, Halo.Droid", NotificationsFragmentAdapter.class, __md_methods);
	}


	public NotificationsFragmentAdapter ()
	{
		super ();
		if (getClass () == NotificationsFragmentAdapter.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Notifications.NotificationsFragmentAdapter, Halo.Droid", "", this, new java.lang.Object[] {  });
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
		// The list object is kept and only its entries are dropped.
		if (refList != null)
			refList.clear ();
	}
}
