/*
 * Forwards a video view's two teardown callbacks, one before the GL context is destroyed and one
 * when the surface is destroyed, into managed code. The native methods they call are bound when
 * the class loads. Each Java call is passed straight on. The only state is the reference list that
 * the monodroid methods manage.
 */
package mono.us.zoom.internal.video;

public class SDKVideoSurfaceView_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		us.zoom.internal.video.SDKVideoSurfaceView.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_beforeGLContextDestroyed:()V:GetBeforeGLContextDestroyedHandler:US.Zoom.Internal.Video.SDKVideoSurfaceView/IListenerInvoker, ZoomCC.Video.Droid\n" +
			"n_onSurfaceDestroyed:()V:GetOnSurfaceDestroyedHandler:US.Zoom.Internal.Video.SDKVideoSurfaceView/IListenerInvoker, ZoomCC.Video.Droid\n" +
			"";
		mono.android.Runtime.register ("US.Zoom.Internal.Video.SDKVideoSurfaceView+IListenerImplementor, ZoomCC.Video.Droid", SDKVideoSurfaceView_ListenerImplementor.class, __md_methods);
	}

	public SDKVideoSurfaceView_ListenerImplementor ()
	{
		super ();
		// The exact-class check means this constructor does not activate a subclass instance. The
		// empty signature string and the empty argument array match a parameterless managed
		// constructor.
		if (getClass () == SDKVideoSurfaceView_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("US.Zoom.Internal.Video.SDKVideoSurfaceView+IListenerImplementor, ZoomCC.Video.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void beforeGLContextDestroyed ()
	{
		n_beforeGLContextDestroyed ();
	}

	private native void n_beforeGLContextDestroyed ();


	@Override
	public void onSurfaceDestroyed ()
	{
		n_onSurfaceDestroyed ();
	}

	private native void n_onSurfaceDestroyed ();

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
