/*
 * Acts as the Java peer for a managed listener of Mapbox camera animator value changes. onChanged
 * forwards each new value, typed only as Object, to a native method that the static block
 * registers against the nested managed type. The constructor activates that managed object, and
 * the reference list keeps objects alive for it.
 */
package beltevik;

public class MapboxFragmentBase_1_CameraAnimatorChangeListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:Com.Mapbox.Maps.Plugin.Animation.ICameraAnimatorChangeListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.MapboxFragmentBase`1+CameraAnimatorChangeListener, Halo.Droid", MapboxFragmentBase_1_CameraAnimatorChangeListener.class, __md_methods);
	}


	public MapboxFragmentBase_1_CameraAnimatorChangeListener ()
	{
		super ();
		// Activation runs only for an exact instance; a subclass is left to activate its own
		// managed type.
		if (this.getClass () == MapboxFragmentBase_1_CameraAnimatorChangeListener.class) {
			mono.android.TypeManager.Activate (
				"Halo.Droid.Views.Map.MapboxFragmentBase`1+CameraAnimatorChangeListener, Halo.Droid",
				"",
				this,
				new java.lang.Object[] {  });
		}
	}


	/**
	 * The value arrives untyped, so any casting to the animator's real value type happens in the
	 * managed handler.
	 */
	public void onChanged (java.lang.Object value)
	{
		n_onChanged (value);
	}

	private native void n_onChanged (java.lang.Object value);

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
