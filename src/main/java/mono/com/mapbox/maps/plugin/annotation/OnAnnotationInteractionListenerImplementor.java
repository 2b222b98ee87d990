/*
 * Passes annotation select and deselect events to a managed .NET peer, each through a private
 * native method bound by the static initializer. The class keeps no record of which annotation is
 * selected; each call simply forwards its Annotation argument.
 */
package mono.com.mapbox.maps.plugin.annotation;

public class OnAnnotationInteractionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.annotation.OnAnnotationInteractionListener
{
	public static final String __md_methods;
	static {
		// Two entries, deselect first and select second, both void methods taking one Annotation.
		__md_methods = 
			"n_onDeselectAnnotation:(Lcom/mapbox/maps/plugin/annotation/Annotation;)V:GetOnDeselectAnnotation_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationInteractionListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onSelectAnnotation:(Lcom/mapbox/maps/plugin/annotation/Annotation;)V:GetOnSelectAnnotation_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationInteractionListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationInteractionListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnAnnotationInteractionListenerImplementor.class, __md_methods);
	}
	
	public OnAnnotationInteractionListenerImplementor ()
	{
		super ();
		// The exact-class check limits activation to instances of this class itself; subclasses
		// skip it.
		if (getClass () == OnAnnotationInteractionListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationInteractionListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onDeselectAnnotation (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		n_onDeselectAnnotation (p0);
	}
	
	private native void n_onDeselectAnnotation (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	public void onSelectAnnotation (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		n_onSelectAnnotation (p0);
	}
	
	private native void n_onSelectAnnotation (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Clears held references without dropping the list; if nothing was ever added, refList is
	 * still null and the method returns at once.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
