/*
 * Passes accuracy-radius changes of the location indicator to a .NET listener. Class loading
 * registers n_onIndicatorAccuracyRadiusChanged against the managed invoker, construction activates
 * the managed peer, and each callback hands its double through the native method as received.
 */
package mono.com.mapbox.maps.plugin.locationcomponent;

public class OnIndicatorAccuracyRadiusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.locationcomponent.OnIndicatorAccuracyRadiusChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onIndicatorAccuracyRadiusChanged:(D)V:GetOnIndicatorAccuracyRadiusChanged_DHandler:Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorAccuracyRadiusChangedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorAccuracyRadiusChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnIndicatorAccuracyRadiusChangedListenerImplementor.class, __md_methods);
	}


	public OnIndicatorAccuracyRadiusChangedListenerImplementor ()
	{
		super ();
		// Activation runs only when this exact class is instantiated, so a subclass does not get
		// bound to this managed type and is left to activate its own.
		if (getClass () == OnIndicatorAccuracyRadiusChangedListenerImplementor.class) {

			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorAccuracyRadiusChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onIndicatorAccuracyRadiusChanged (double p0)
	{
		n_onIndicatorAccuracyRadiusChanged (p0);
	}

	private native void n_onIndicatorAccuracyRadiusChanged (double p0);

	/**
	 * Created lazily on the first monodroidAddReference call; while it is still null nothing has
	 * been added, and clearing does nothing.
	 */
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
