/*
 * Works like the plain change-listener bridge, but implements the nullable listener interface and
 * binds to its own managed invoker type. onChanged hands its argument, null included, to the
 * registered native method.
 */
package mono.com.mapbox.maps.plugin.animation;

public class CameraAnimatorNullableChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.animation.CameraAnimatorNullableChangeListener
{
	public static final String __md_methods;
	static {
		// Matches the other change listener's line except for the invoker type, so each interface
		// dispatches to its own managed handler.
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorNullableChangeListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorNullableChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", CameraAnimatorNullableChangeListenerImplementor.class, __md_methods);
	}
	
	public CameraAnimatorNullableChangeListenerImplementor ()
	{
		super ();
		if (getClass () == CameraAnimatorNullableChangeListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorNullableChangeListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}
	
	public void onChanged (java.lang.Object p0)
	{
		n_onChanged (p0);
	}
	
	private native void n_onChanged (java.lang.Object p0);
	
	/**
	 * Allocated on first use; it holds Java objects added for the managed side until
	 * monodroidClearReferences empties it.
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
