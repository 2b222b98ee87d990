/*
 * Gives a WebViewHandler subclass a managed counterpart. With no methods listed for native
 * binding, its behaviour is that of WebViewHandler, and the no-argument constructor activates the
 * managed type after the base constructor returns.
 */
package welmero;

import crc648039020379390139.WebViewHandler;

public class HaloLiveWebViewHandler
	extends WebViewHandler
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Registers this peer type with the managed runtime
		mono.android.Runtime.register ("Halo.Droid.Views.DogPark.HaloLiveWebViewHandler, Halo.Droid", HaloLiveWebViewHandler.class, __md_methods);
	}


	public HaloLiveWebViewHandler ()
	{
		super ();
		// Activation runs only when this exact class is instantiated, with no parameter types or
		// arguments.
		if (getClass () == HaloLiveWebViewHandler.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.DogPark.HaloLiveWebViewHandler, Halo.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Lazily created list of references added by the runtime, emptied but not removed by a clear.
	 */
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
