/*
 * Relays the four view-annotation update callbacks to a managed peer. The static block registers a
 * four-entry method table, and the constructor activates the peer. Each public callback then hands
 * its arguments unchanged to the native method with the same name plus an n_ prefix. Apart from
 * refList, the Java side keeps no state of its own. Every callback receives the annotation's View
 * as its first argument.
 */
package mono.com.mapbox.maps.viewannotation;

public class OnViewAnnotationUpdatedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener
{
	public static final String __md_methods;
	static {
		// Entries are separated by newlines, and each descriptor encodes its parameters. For
		// example, (Landroid/view/View;Lcom/mapbox/maps/ScreenCoordinate;DD)V is a View, a
		// ScreenCoordinate and two doubles returning void, which matches
		// n_onViewAnnotationPositionUpdated. A descriptor must agree with its native declaration
		// below.
		__md_methods = 
			"n_onViewAnnotationAnchorCoordinateUpdated:(Landroid/view/View;Lcom/mapbox/geojson/Point;)V:GetOnViewAnnotationAnchorCoordinateUpdated_Landroid_view_View_Lcom_mapbox_geojson_Point_Handler:Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"n_onViewAnnotationAnchorUpdated:(Landroid/view/View;Lcom/mapbox/maps/ViewAnnotationAnchorConfig;)V:GetOnViewAnnotationAnchorUpdated_Landroid_view_View_Lcom_mapbox_maps_ViewAnnotationAnchorConfig_Handler:Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"n_onViewAnnotationPositionUpdated:(Landroid/view/View;Lcom/mapbox/maps/ScreenCoordinate;DD)V:GetOnViewAnnotationPositionUpdated_Landroid_view_View_Lcom_mapbox_maps_ScreenCoordinate_DDHandler:Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"n_onViewAnnotationVisibilityUpdated:(Landroid/view/View;Z)V:GetOnViewAnnotationVisibilityUpdated_Landroid_view_View_ZHandler:Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerImplementor, Softeq.Mapbox.Droid.Maps", OnViewAnnotationUpdatedListenerImplementor.class, __md_methods);
	}


	public OnViewAnnotationUpdatedListenerImplementor ()
	{
		super ();
		// The class check limits activation to direct instances of this class, so a subclass
		// instance is not activated here. The empty signature string and the empty argument array
		// match this no-argument constructor.
		if (getClass () == OnViewAnnotationUpdatedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Viewannotation.IOnViewAnnotationUpdatedListenerImplementor, Softeq.Mapbox.Droid.Maps", "", this, new java.lang.Object[] {  });
	}


	public void onViewAnnotationAnchorCoordinateUpdated (android.view.View p0, com.mapbox.geojson.Point p1)
	{
		n_onViewAnnotationAnchorCoordinateUpdated (p0, p1);
	}

	private native void n_onViewAnnotationAnchorCoordinateUpdated (android.view.View p0, com.mapbox.geojson.Point p1);


	public void onViewAnnotationAnchorUpdated (android.view.View p0, com.mapbox.maps.ViewAnnotationAnchorConfig p1)
	{
		n_onViewAnnotationAnchorUpdated (p0, p1);
	}

	private native void n_onViewAnnotationAnchorUpdated (android.view.View p0, com.mapbox.maps.ViewAnnotationAnchorConfig p1);


	/**
	 * p2 and p3 are passed on as raw doubles, matching the DD in the registered descriptor.
	 */
	public void onViewAnnotationPositionUpdated (android.view.View p0, com.mapbox.maps.ScreenCoordinate p1, double p2, double p3)
	{
		n_onViewAnnotationPositionUpdated (p0, p1, p2, p3);
	}

	private native void n_onViewAnnotationPositionUpdated (android.view.View p0, com.mapbox.maps.ScreenCoordinate p1, double p2, double p3);


	public void onViewAnnotationVisibilityUpdated (android.view.View p0, boolean p1)
	{
		n_onViewAnnotationVisibilityUpdated (p0, p1);
	}

	private native void n_onViewAnnotationVisibilityUpdated (android.view.View p0, boolean p1);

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
