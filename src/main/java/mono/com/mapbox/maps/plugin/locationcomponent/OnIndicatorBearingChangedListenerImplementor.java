/*
 * Forwards bearing changes of the location indicator, as a double, to a managed listener through
 * the one native method registered in the static block. The constructor activates the managed
 * peer, and the reference list holds objects alive for it until cleared.
 */
package mono.com.mapbox.maps.plugin.locationcomponent;

public class OnIndicatorBearingChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener
{
	public static final String __md_methods;
	static {
		// "(D)V" declares one double argument and a void result, which has to match the native
		// declaration below for the registration to bind it.
		__md_methods = 
			"n_onIndicatorBearingChanged:(D)V:GetOnIndicatorBearingChanged_DHandler:Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorBearingChangedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorBearingChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnIndicatorBearingChangedListenerImplementor.class, __md_methods);
	}


	public OnIndicatorBearingChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnIndicatorBearingChangedListenerImplementor.class) {

			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorBearingChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onIndicatorBearingChanged (double p0)
	{
		n_onIndicatorBearingChanged (p0);
	}

	private native void n_onIndicatorBearingChanged (double p0);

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
