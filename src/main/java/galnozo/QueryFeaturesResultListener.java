/*
 * Acts as the callback for a Mapbox rendered-features query. run receives the Expected result and
 * forwards it through the native n_run to the managed peer bound at class load.
 */
package galnozo;

public class QueryFeaturesResultListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.QueryRenderedFeaturesCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:(Lcom/mapbox/bindgen/Expected;)V:GetRun_Lcom_mapbox_bindgen_Expected_Handler:Com.Mapbox.Maps.IQueryRenderedFeaturesCallbackInvoker, Softeq.Mapbox.Droid.Maps.Core\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.Listeners.QueryFeaturesResultListener, Halo.Droid", QueryFeaturesResultListener.class, __md_methods);
	}


	public QueryFeaturesResultListener ()
	{
		super ();
		if (getClass () == QueryFeaturesResultListener.class) {
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.Listeners.QueryFeaturesResultListener, Halo.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void run (com.mapbox.bindgen.Expected expected)
	{
		// The result is not inspected here, so whatever Expected arrives, including null, reaches
		// the managed handler as is.
		n_run (expected);
	}

	private native void n_run (com.mapbox.bindgen.Expected expected);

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
		// Clearing keeps the list object for reuse. If nothing was ever added, the list stays null
		// and this call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
