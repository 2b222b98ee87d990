/*
 * Relays an image stream's four events, visible, dismissed, media selected and media deselected,
 * from Java into managed code. Loading the class registers the four native methods, and
 * constructing an instance binds it to a managed peer. Each callback hands its argument, including
 * a null list, straight to its native counterpart without checking it.
 */
package mono.zendesk.belvedere;

public class ImageStream_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		zendesk.belvedere.ImageStream.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries for the list callbacks use (Ljava/util/List;)V, a raw List argument with a void
		// return. Their handler names repeat that parameter type, while the no-argument entries
		// have none.
		__md_methods = 
			"n_onDismissed:()V:GetOnDismissedHandler:Zendesk.Belvedere.ImageStream/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"n_onMediaDeselected:(Ljava/util/List;)V:GetOnMediaDeselected_Ljava_util_List_Handler:Zendesk.Belvedere.ImageStream/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"n_onMediaSelected:(Ljava/util/List;)V:GetOnMediaSelected_Ljava_util_List_Handler:Zendesk.Belvedere.ImageStream/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"n_onVisible:()V:GetOnVisibleHandler:Zendesk.Belvedere.ImageStream/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"";
		mono.android.Runtime.register ("Zendesk.Belvedere.ImageStream+IListenerImplementor, Belvedere.Bindings.Droid", ImageStream_ListenerImplementor.class, __md_methods);
	}

	public ImageStream_ListenerImplementor ()
	{
		super ();
		if (getClass () == ImageStream_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Zendesk.Belvedere.ImageStream+IListenerImplementor, Belvedere.Bindings.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onDismissed ()
	{
		n_onDismissed ();
	}

	private native void n_onDismissed ();


	@Override
	public void onMediaDeselected (java.util.List p0)
	{
		n_onMediaDeselected (p0);
	}

	private native void n_onMediaDeselected (java.util.List p0);


	@Override
	public void onMediaSelected (java.util.List p0)
	{
		n_onMediaSelected (p0);
	}

	private native void n_onMediaSelected (java.util.List p0);


	@Override
	public void onVisible ()
	{
		n_onVisible ();
	}

	private native void n_onVisible ();

	private java.util.ArrayList refList;
	/**
	 * Holds each added object in refList so it stays reachable from this peer until
	 * monodroidClearReferences empties the list.
	 */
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
