/*
 * Passes annotation clicks to a managed .NET peer and returns the peer's boolean answer to the
 * caller. The native method is registered in the static initializer, which runs before any
 * instance is constructed.
 */
package mono.com.mapbox.maps.plugin.annotation;

public class OnAnnotationClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.annotation.OnAnnotationClickListener
{
	public static final String __md_methods;
	static {
		// The trailing Z in the signature declares a boolean return, matching n_onAnnotationClick;
		// changing one without the other breaks the binding.
		__md_methods = 
			"n_onAnnotationClick:(Lcom/mapbox/maps/plugin/annotation/Annotation;)Z:GetOnAnnotationClick_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationClickListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnAnnotationClickListenerImplementor.class, __md_methods);
	}
	
	public OnAnnotationClickListenerImplementor ()
	{
		super ();
		if (getClass () == OnAnnotationClickListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationClickListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public boolean onAnnotationClick (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		// The result comes straight from the managed handler; no default value is applied here.
		return n_onAnnotationClick (p0);
	}
	
	private native boolean n_onAnnotationClick (com.mapbox.maps.plugin.annotation.Annotation p0);
	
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
