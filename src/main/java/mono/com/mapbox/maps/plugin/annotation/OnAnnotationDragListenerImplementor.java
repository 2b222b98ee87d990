/*
 * Relays the three annotation drag callbacks to a managed .NET peer, each through its own native
 * method listed in __md_methods and registered when the class loads. This class keeps no drag
 * state, so the order of the calls is whatever its caller delivers. refList keeps objects added
 * through monodroidAddReference reachable.
 */
package mono.com.mapbox.maps.plugin.annotation;

public class OnAnnotationDragListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.annotation.OnAnnotationDragListener
{
	public static final String __md_methods;
	static {
		// Three lines, one per drag callback, all with the same (Annotation)V signature. Each line
		// binds by method name, so renaming a native method here also requires editing its line.
		__md_methods = 
			"n_onAnnotationDrag:(Lcom/mapbox/maps/plugin/annotation/Annotation;)V:GetOnAnnotationDrag_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationDragListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onAnnotationDragFinished:(Lcom/mapbox/maps/plugin/annotation/Annotation;)V:GetOnAnnotationDragFinished_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationDragListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onAnnotationDragStarted:(Lcom/mapbox/maps/plugin/annotation/Annotation;)V:GetOnAnnotationDragStarted_Lcom_mapbox_maps_plugin_annotation_Annotation_Handler:Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationDragListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationDragListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", OnAnnotationDragListenerImplementor.class, __md_methods);
	}
	
	public OnAnnotationDragListenerImplementor ()
	{
		super ();
		// Runs only when the object is exactly this class; Java subclasses skip this activation
		// call.
		if (getClass () == OnAnnotationDragListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Annotation.IOnAnnotationDragListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onAnnotationDrag (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		n_onAnnotationDrag (p0);
	}
	
	private native void n_onAnnotationDrag (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	public void onAnnotationDragFinished (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		n_onAnnotationDragFinished (p0);
	}
	
	private native void n_onAnnotationDragFinished (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	public void onAnnotationDragStarted (com.mapbox.maps.plugin.annotation.Annotation p0)
	{
		n_onAnnotationDragStarted (p0);
	}
	
	private native void n_onAnnotationDragStarted (com.mapbox.maps.plugin.annotation.Annotation p0);
	
	/**
	 * Created lazily on the first monodroidAddReference call. Entries stay reachable from this
	 * object until monodroidClearReferences empties the list.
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
