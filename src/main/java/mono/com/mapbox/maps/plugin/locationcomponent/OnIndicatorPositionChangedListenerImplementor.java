/*
 * Relays each new indicator position, a GeoJSON Point, to a .NET listener. The static block
 * registers the native callback with the mono runtime, the constructor activates the managed peer,
 * and objects handed in through monodroidAddReference stay reachable until
 * monodroidClearReferences runs.
 */
package mono.com.mapbox.maps.plugin.locationcomponent;

public class OnIndicatorPositionChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
{
	public static final String __md_methods;
	static {
		// "(Lcom/mapbox/geojson/Point;)V" is the JNI form of one Point parameter and no result;
		// the handler name spells the same type.
		__md_methods = 
			"n_onIndicatorPositionChanged:(Lcom/mapbox/geojson/Point;)V:GetOnIndicatorPositionChanged_Lcom_mapbox_geojson_Point_Handler:Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorPositionChangedListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorPositionChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnIndicatorPositionChangedListenerImplementor.class, __md_methods);
	}


	public OnIndicatorPositionChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnIndicatorPositionChangedListenerImplementor.class) {

			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Locationcomponent.IOnIndicatorPositionChangedListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onIndicatorPositionChanged (com.mapbox.geojson.Point p0)
	{
		// The Point goes across exactly as received, null included, with no check made on this
		// side.
		n_onIndicatorPositionChanged (p0);
	}

	private native void n_onIndicatorPositionChanged (com.mapbox.geojson.Point p0);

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
