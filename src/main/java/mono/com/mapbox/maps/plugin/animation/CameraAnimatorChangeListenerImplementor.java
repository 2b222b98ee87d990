/*
 * Forwards camera-animator change notifications to a managed .NET peer: onChanged passes its
 * single Object argument to a native method registered in the static initializer, and refList
 * keeps added Java objects reachable.
 */
package mono.com.mapbox.maps.plugin.animation;

public class CameraAnimatorChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
{
	public static final String __md_methods;
	static {
		// The signature (Ljava/lang/Object;)V takes any Object and returns nothing, so the managed
		// handler receives the value untyped.
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorChangeListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", CameraAnimatorChangeListenerImplementor.class, __md_methods);
	}
	
	public CameraAnimatorChangeListenerImplementor ()
	{
		super ();
		// Activation of the managed object happens only for this exact class, not for Java
		// subclasses.
		if (getClass () == CameraAnimatorChangeListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onChanged (java.lang.Object p0)
	{
		n_onChanged (p0);
	}
	
	private native void n_onChanged (java.lang.Object p0);
	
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
