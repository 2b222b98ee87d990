/*
 * Java peer of a managed view holder: loading the class registers it with the managed runtime, the
 * constructor activates its managed counterpart, and a lazily made list keeps added objects
 * reachable.
 */
package pridadex;

public class NotificationsFooterViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.Notifications.NotificationsFooterViewHolder, Halo.Droid", NotificationsFooterViewHolder.class, __md_methods);
	}


	public NotificationsFooterViewHolder (android.view.View itemView)
	{
		super (itemView);
		// Skipped for subclass instances, since their runtime class differs from this one.
		if (getClass () == NotificationsFooterViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Notifications.NotificationsFooterViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created on first add, so clearing before any add does nothing.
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
