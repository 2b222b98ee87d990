/*
 * Bridges the Mapbox compass-calibration callback from Java to a .NET peer object. Loading the
 * class registers the native method with the mono runtime, the constructor activates the managed
 * counterpart, and every onCompassCalibrationNeeded call is forwarded unchanged through that
 * native method. The reference list keeps Java objects reachable on behalf of the managed side
 * until it is cleared.
 */
package mono.com.mapbox.maps.plugin.locationcomponent;

public class LocationCompassCalibrationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.locationcomponent.LocationCompassCalibrationListener
{
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, the handler getter and the
		// invoker type with its assembly; "()V" means no arguments and no result.
		__md_methods = 
			"n_onCompassCalibrationNeeded:()V:GetOnCompassCalibrationNeededHandler:Com.Mapbox.Maps.Plugin.Locationcomponent.ILocationCompassCalibrationListenerInvoker, Softeq.Mapbox.Droid.Plugin.MapsLocationComponent\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Locationcomponent.ILocationCompassCalibrationListenerImplementor, Softeq.Mapbox.Droid.Plugin.MapsLocationComponent", LocationCompassCalibrationListenerImplementor.class, __md_methods);
	}


	public LocationCompassCalibrationListenerImplementor ()
	{
		super ();
		if (getClass () == LocationCompassCalibrationListenerImplementor.class) {

			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Locationcomponent.ILocationCompassCalibrationListenerImplementor, Softeq.Mapbox.Droid.Plugin.MapsLocationComponent", "", this, new java.lang.Object[] {  });
		}
	}


	public void onCompassCalibrationNeeded ()
	{
		n_onCompassCalibrationNeeded ();
	}

	private native void n_onCompassCalibrationNeeded ();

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
