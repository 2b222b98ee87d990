/*
 * Bridges camera-animation lifecycle callbacks from Java into a managed .NET peer: each public
 * interface method forwards its arguments unchanged to a private native method whose body is bound
 * when the class loads. The static initializer lists those native methods in __md_methods and
 * registers them with the Mono runtime. The constructor then activates the matching managed
 * object. refList keeps objects passed to monodroidAddReference reachable from this Java instance.
 */
package mono.com.mapbox.maps.plugin.animation;

public class CameraAnimationsLifecycleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener
{
	/**
	 * Holds one line per native method, each shaped as name, JNI signature, handler getter and
	 * managed invoker type, separated by colons; a trailing V in a signature marks a void return.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAnimatorCancelling:(Lcom/mapbox/maps/plugin/animation/CameraAnimatorType;Landroid/animation/ValueAnimator;Ljava/lang/String;)V:GetOnAnimatorCancelling_Lcom_mapbox_maps_plugin_animation_CameraAnimatorType_Landroid_animation_ValueAnimator_Ljava_lang_String_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onAnimatorEnding:(Lcom/mapbox/maps/plugin/animation/CameraAnimatorType;Landroid/animation/ValueAnimator;Ljava/lang/String;)V:GetOnAnimatorEnding_Lcom_mapbox_maps_plugin_animation_CameraAnimatorType_Landroid_animation_ValueAnimator_Ljava_lang_String_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onAnimatorInterrupting:(Lcom/mapbox/maps/plugin/animation/CameraAnimatorType;Landroid/animation/ValueAnimator;Ljava/lang/String;Landroid/animation/ValueAnimator;Ljava/lang/String;)V:GetOnAnimatorInterrupting_Lcom_mapbox_maps_plugin_animation_CameraAnimatorType_Landroid_animation_ValueAnimator_Ljava_lang_String_Landroid_animation_ValueAnimator_Ljava_lang_String_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onAnimatorStarting:(Lcom/mapbox/maps/plugin/animation/CameraAnimatorType;Landroid/animation/ValueAnimator;Ljava/lang/String;)V:GetOnAnimatorStarting_Lcom_mapbox_maps_plugin_animation_CameraAnimatorType_Landroid_animation_ValueAnimator_Ljava_lang_String_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		// Runs after __md_methods is assigned because register reads it. A native method added to
		// this class without a matching line stays unbound, and calling it fails at run time with
		// an unsatisfied link.
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", CameraAnimationsLifecycleListenerImplementor.class, __md_methods);
	}
	
	public CameraAnimationsLifecycleListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation when the object is a Java subclass, so this call
		// runs only for instances of this class itself.
		if (getClass () == CameraAnimationsLifecycleListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimationsLifecycleListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onAnimatorCancelling (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2)
	{
		n_onAnimatorCancelling (p0, p1, p2);
	}
	
	private native void n_onAnimatorCancelling (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2);
	
	public void onAnimatorEnding (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2)
	{
		n_onAnimatorEnding (p0, p1, p2);
	}
	
	private native void n_onAnimatorEnding (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2);
	
	/**
	 * Receives two ValueAnimator/String pairs and passes all five arguments in the same order,
	 * matching the five-parameter signature registered for n_onAnimatorInterrupting.
	 */
	public void onAnimatorInterrupting (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2, android.animation.ValueAnimator p3, java.lang.String p4)
	{
		n_onAnimatorInterrupting (p0, p1, p2, p3, p4);
	}
	
	private native void n_onAnimatorInterrupting (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2, android.animation.ValueAnimator p3, java.lang.String p4);
	
	public void onAnimatorStarting (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2)
	{
		n_onAnimatorStarting (p0, p1, p2);
	}
	
	private native void n_onAnimatorStarting (com.mapbox.maps.plugin.animation.CameraAnimatorType p0, android.animation.ValueAnimator p1, java.lang.String p2);
	
	/**
	 * Stays null until the first monodroidAddReference call creates it, so peers that never
	 * receive a reference allocate no list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the list but keeps it allocated; before any reference is added, refList is null and
	 * the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
