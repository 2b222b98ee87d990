/*
 * Forwards a send action carrying a list from an image stream to managed code. The class registers
 * one native method when it loads, and the constructor activates the managed peer for direct
 * instances.
 */
package mono.zendesk.belvedere;

public class ImageStream_SendListenerImplementor
	implements
		mono.android.IGCUserPeer,
		zendesk.belvedere.ImageStream.SendListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSend:(Ljava/util/List;)V:GetOnSend_Ljava_util_List_Handler:Zendesk.Belvedere.ImageStream/ISendListenerInvoker, Belvedere.Bindings.Droid\n" +
			"";
		mono.android.Runtime.register ("Zendesk.Belvedere.ImageStream+ISendListenerImplementor, Belvedere.Bindings.Droid", ImageStream_SendListenerImplementor.class, __md_methods);
	}

	public ImageStream_SendListenerImplementor ()
	{
		super ();
		if (getClass () == ImageStream_SendListenerImplementor.class)
			mono.android.TypeManager.Activate ("Zendesk.Belvedere.ImageStream+ISendListenerImplementor, Belvedere.Bindings.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onSend (java.util.List p0)
	{
		// There is no null or empty check: whatever list the caller passes, including null or an
		// empty list, goes to the native side as is.
		n_onSend (p0);
	}

	private native void n_onSend (java.util.List p0);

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
