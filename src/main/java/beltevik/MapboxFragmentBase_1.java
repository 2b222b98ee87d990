/*
 * Connects an Android fragment that hosts a Mapbox map to a managed .NET implementation. Each
 * fragment lifecycle callback, and each Mapbox style, load-error, click, move, rotate, camera and
 * render-frame callback, is a thin public method that only calls a private native counterpart. The
 * static block registers those natives with the Mono runtime when the class is initialized. The
 * constructors ask the runtime to create the paired managed object, and the reference list keeps
 * Java objects alive on that object's behalf.
 */
package beltevik;

public abstract class MapboxFragmentBase_1
	extends crc64de6a99482732a171.FragmentBase_1
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.Style.OnStyleLoaded,
		com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener,
		com.mapbox.maps.plugin.gestures.OnMapClickListener,
		com.mapbox.maps.plugin.gestures.OnMoveListener,
		com.mapbox.maps.plugin.gestures.OnRotateListener,
		com.mapbox.maps.CameraChangedCallback,
		com.mapbox.maps.RenderFrameStartedCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry pairs a native method name and its JNI signature with a
		// managed handler lookup; interface callbacks also name the invoker type and assembly that
		// supply the handler. The runtime binds the natives declared below from this list, so an
		// entry must change whenever a native's name or signature changes.
		__md_methods = 
			"n_onViewCreated:(Landroid/view/View;Landroid/os/Bundle;)V:GetOnViewCreated_Landroid_view_View_Landroid_os_Bundle_Handler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onStop:()V:GetOnStopHandler\n" +
			"n_onLowMemory:()V:GetOnLowMemoryHandler\n" +
			"n_onDestroyView:()V:GetOnDestroyViewHandler\n" +
			"n_onStyleLoaded:(Lcom/mapbox/maps/Style;)V:GetOnStyleLoaded_Lcom_mapbox_maps_Style_Handler:Com.Mapbox.Maps.Style/IOnStyleLoadedInvoker, Softeq.Mapbox.Droid.Maps\n" +
			"n_onMapLoadError:(Lcom/mapbox/maps/extension/observable/eventdata/MapLoadingErrorEventData;)V:GetOnMapLoadError_Lcom_mapbox_maps_extension_observable_eventdata_MapLoadingErrorEventData_Handler:Com.Mapbox.Maps.Plugin.Delegates.Listeners.IOnMapLoadErrorListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onMapClick:(Lcom/mapbox/geojson/Point;)Z:GetOnMapClick_Lcom_mapbox_geojson_Point_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnMapClickListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onMove:(Lcom/mapbox/android/gestures/MoveGestureDetector;)Z:GetOnMove_Lcom_mapbox_android_gestures_MoveGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnMoveListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onMoveBegin:(Lcom/mapbox/android/gestures/MoveGestureDetector;)V:GetOnMoveBegin_Lcom_mapbox_android_gestures_MoveGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnMoveListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onMoveEnd:(Lcom/mapbox/android/gestures/MoveGestureDetector;)V:GetOnMoveEnd_Lcom_mapbox_android_gestures_MoveGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnMoveListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onRotate:(Lcom/mapbox/android/gestures/RotateGestureDetector;)V:GetOnRotate_Lcom_mapbox_android_gestures_RotateGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnRotateListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onRotateBegin:(Lcom/mapbox/android/gestures/RotateGestureDetector;)V:GetOnRotateBegin_Lcom_mapbox_android_gestures_RotateGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnRotateListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_onRotateEnd:(Lcom/mapbox/android/gestures/RotateGestureDetector;)V:GetOnRotateEnd_Lcom_mapbox_android_gestures_RotateGestureDetector_Handler:Com.Mapbox.Maps.Plugin.Gestures.IOnRotateListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"n_run:(Lcom/mapbox/maps/CameraChanged;)V:GetRun_Lcom_mapbox_maps_CameraChanged_Handler:Com.Mapbox.Maps.ICameraChangedCallbackInvoker, Softeq.Mapbox.Droid.Maps.Core\n" +
			"n_run:(Lcom/mapbox/maps/RenderFrameStarted;)V:GetRun_Lcom_mapbox_maps_RenderFrameStarted_Handler:Com.Mapbox.Maps.IRenderFrameStartedCallbackInvoker, Softeq.Mapbox.Droid.Maps.Core\n" +
			"";
		// Binds this Java class's natives to the managed type named here, generic arity marker
		// included; this runs once, at class initialization.
		mono.android.Runtime.register ("Halo.Droid.Views.Map.MapboxFragmentBase`1, Halo.Droid", MapboxFragmentBase_1.class, __md_methods);
	}


	public MapboxFragmentBase_1 ()
	{
		super ();
		// The exact-class check lets only a direct instance trigger activation; a subclass fails
		// the test and activates its own managed type instead, so the managed peer is not created
		// twice.
		if (this.getClass () == MapboxFragmentBase_1.class) {
			mono.android.TypeManager.Activate (
				"Halo.Droid.Views.Map.MapboxFragmentBase`1, Halo.Droid",
				"",
				this,
				new java.lang.Object[] {  });
		}
	}

	/**
	 * Passes layoutId to the superclass. On activation it tells the runtime that the argument is a
	 * managed Int32, so the runtime can pick the matching managed constructor.
	 */
	public MapboxFragmentBase_1 (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == MapboxFragmentBase_1.class) {
			mono.android.TypeManager.Activate (
				"Halo.Droid.Views.Map.MapboxFragmentBase`1, Halo.Droid",
				"System.Int32, System.Private.CoreLib",
				this,
				new java.lang.Object[] { layoutId });
		}
	}


	/**
	 * Like every callback below, this override does no work in Java: whatever happens is decided
	 * by the managed handler reached through the native method.
	 */
	public void onViewCreated (android.view.View view, android.os.Bundle bundle)
	{
		n_onViewCreated (view, bundle);
	}

	private native void n_onViewCreated (android.view.View view, android.os.Bundle bundle);


	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();


	public void onPause ()
	{
		n_onPause ();
	}

	private native void n_onPause ();


	public void onStop ()
	{
		n_onStop ();
	}

	private native void n_onStop ();


	public void onLowMemory ()
	{
		n_onLowMemory ();
	}

	private native void n_onLowMemory ();


	public void onDestroyView ()
	{
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();


	public void onStyleLoaded (com.mapbox.maps.Style style)
	{
		n_onStyleLoaded (style);
	}

	private native void n_onStyleLoaded (com.mapbox.maps.Style style);


	public void onMapLoadError (com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData data)
	{
		n_onMapLoadError (data);
	}

	private native void n_onMapLoadError (com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData data);


	/**
	 * The click result is whatever the managed handler returns, handed straight back to the
	 * gesture plugin that called the listener.
	 */
	public boolean onMapClick (com.mapbox.geojson.Point point)
	{
		return n_onMapClick (point);
	}

	private native boolean n_onMapClick (com.mapbox.geojson.Point point);


	/**
	 * onMove returns the managed handler's boolean unchanged, while onMoveBegin and onMoveEnd
	 * return nothing.
	 */
	public boolean onMove (com.mapbox.android.gestures.MoveGestureDetector detector)
	{
		return n_onMove (detector);
	}

	private native boolean n_onMove (com.mapbox.android.gestures.MoveGestureDetector detector);


	public void onMoveBegin (com.mapbox.android.gestures.MoveGestureDetector detector)
	{
		n_onMoveBegin (detector);
	}

	private native void n_onMoveBegin (com.mapbox.android.gestures.MoveGestureDetector detector);


	public void onMoveEnd (com.mapbox.android.gestures.MoveGestureDetector detector)
	{
		n_onMoveEnd (detector);
	}

	private native void n_onMoveEnd (com.mapbox.android.gestures.MoveGestureDetector detector);


	public void onRotate (com.mapbox.android.gestures.RotateGestureDetector detector)
	{
		n_onRotate (detector);
	}

	private native void n_onRotate (com.mapbox.android.gestures.RotateGestureDetector detector);


	public void onRotateBegin (com.mapbox.android.gestures.RotateGestureDetector detector)
	{
		n_onRotateBegin (detector);
	}

	private native void n_onRotateBegin (com.mapbox.android.gestures.RotateGestureDetector detector);


	public void onRotateEnd (com.mapbox.android.gestures.RotateGestureDetector detector)
	{
		n_onRotateEnd (detector);
	}

	private native void n_onRotateEnd (com.mapbox.android.gestures.RotateGestureDetector detector);


	/**
	 * The two run overloads differ only by parameter type, and each calls its own n_run overload.
	 * The registration list holds a separate entry per JNI signature, so each overload reaches a
	 * distinct managed handler.
	 */
	public void run (com.mapbox.maps.CameraChanged changed)
	{
		n_run (changed);
	}

	private native void n_run (com.mapbox.maps.CameraChanged changed);


	public void run (com.mapbox.maps.RenderFrameStarted started)
	{
		n_run (started);
	}

	private native void n_run (com.mapbox.maps.RenderFrameStarted started);

	/**
	 * Created on first use; afterwards it is only cleared, never reset to null.
	 */
	private java.util.ArrayList refList;
	/**
	 * Stores obj so that this object holds a strong reference to it and keeps it from being
	 * collected. A duplicate is stored again, and the references last until
	 * monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Drops every held reference at once; calling it before any add does nothing, because a null
	 * list is skipped.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
