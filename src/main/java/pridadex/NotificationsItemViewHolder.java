/*
 * Java peer of a managed view holder: loading the class registers it, building it over an item
 * view passes that view to the managed constructor, and added objects are held in a list.
 */
package pridadex;

public class NotificationsItemViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.Notifications.NotificationsItemViewHolder, Halo.Droid", NotificationsItemViewHolder.class, __md_methods);
	}


	public NotificationsItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The array carries itemView to the managed constructor that matches the
		// Android.Views.View signature string.
		if (getClass () == NotificationsItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Notifications.NotificationsItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
