/*
 * Passes scroll events from an image stream to managed code. Class load registers the single
 * native method, and construction activates the managed peer. onScroll hands its two ints and one
 * float straight through in the same order.
 */
package mono.zendesk.belvedere;

public class ImageStream_ScrollListenerImplementor
	implements
		mono.android.IGCUserPeer,
		zendesk.belvedere.ImageStream.ScrollListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (IIF)V is the JNI form for two ints and a float with a void return, matching onScroll's
		// parameters in order.
		__md_methods = 
			"n_onScroll:(IIF)V:GetOnScroll_IIFHandler:Zendesk.Belvedere.ImageStream/IScrollListenerInvoker, Belvedere.Bindings.Droid\n" +
			"";
		mono.android.Runtime.register ("Zendesk.Belvedere.ImageStream+IScrollListenerImplementor, Belvedere.Bindings.Droid", ImageStream_ScrollListenerImplementor.class, __md_methods);
	}

	public ImageStream_ScrollListenerImplementor ()
	{
		super ();
		if (getClass () == ImageStream_ScrollListenerImplementor.class)
			mono.android.TypeManager.Activate ("Zendesk.Belvedere.ImageStream+IScrollListenerImplementor, Belvedere.Bindings.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onScroll (int p0, int p1, float p2)
	{
		n_onScroll (p0, p1, p2);
	}

	private native void n_onScroll (int p0, int p1, float p2);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps the same list object for later adds instead of
		// setting it back to null.
		if (refList != null)
			refList.clear ();
	}
}
