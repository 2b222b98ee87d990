/*
 * Passes annotation long-clicks to a managed .NET peer and returns its boolean result. The native
 * binding is registered when the class loads, and the managed object is activated in the
 * constructor.
 */
package mono.com.mapbox.maps.plugin.annotation;

public class OnAnnotationLongClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.annotation.OnAnnotationLongClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnnotationLongClick:(Lcom/mapbox/maps/plugin/annotation/Annotation;)Z:GetOnAnnotationLongClick_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationLongClickListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationLongClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnAnnotationLongClickListenerImplementor.class, __md_methods);
	}
	
	public OnAnnotationLongClickListenerImplementor ()
	{
		super ();
		if (getClass () == OnAnnotationLongClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationLongClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public boolean onAnnotationLongClick (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		// Whatever boolean the managed handler returns is passed back unchanged to this listener's
		// caller.
		return n_onAnnotationLongClick (p0);
	}
	
	private native boolean n_onAnnotationLongClick (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	/**
	 * Stays null until monodroidAddReference first runs. Objects added keep a strong Java
	 * reference from this peer until monodroidClearReferences.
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
