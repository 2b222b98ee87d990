/*
 * WebViewClient peer with an empty method list, so no WebViewClient callback is routed to managed
 * code and each one keeps its default. Constructing it activates the managed type.
 */
package crc648039020379390139;

public class WebViewHandler
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Web.WebViewHandler, Halo.Droid", WebViewHandler.class, __md_methods);
	}


	public WebViewHandler ()
	{
		super ();
		if (getClass () == WebViewHandler.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Web.WebViewHandler, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	private java.util.ArrayList refList;
	/**
	 * References added here stay held as long as this client lives, until monodroidClearReferences
	 * runs.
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
