/*
 * Relays a texture-backed video view's GL-context and surface teardown callbacks to managed code
 * through native methods registered on class load. The constructor activates the managed peer for
 * direct instances. Both callbacks take no arguments and forward immediately, so managed code runs
 * synchronously on the caller's thread.
 */
package mono.us.zoom.internal.video;

public class SDKVideoTextureView_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		us.zoom.internal.video.SDKVideoTextureView.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Both entries carry ()V, meaning no arguments and a void return, matching the two native
		// declarations below.
		__md_methods = 
			"n_beforeGLContextDestroyed:()V:GetBeforeGLContextDestroyedHandler:US.Zoom.Internal.Video.SDKVideoTextureView/IListenerInvoker, ZoomCC.Video.Droid\n" +
			"n_onSurfaceDestroyed:()V:GetOnSurfaceDestroyedHandler:US.Zoom.Internal.Video.SDKVideoTextureView/IListenerInvoker, ZoomCC.Video.Droid\n" +
			"";
		mono.android.Runtime.register ("US.Zoom.Internal.Video.SDKVideoTextureView+IListenerImplementor, ZoomCC.Video.Droid", SDKVideoTextureView_ListenerImplementor.class, __md_methods);
	}

	public SDKVideoTextureView_ListenerImplementor ()
	{
		super ();
		if (getClass () == SDKVideoTextureView_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("US.Zoom.Internal.Video.SDKVideoTextureView+IListenerImplementor, ZoomCC.Video.Droid", "", this, new java.lang.Object[] {  });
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

	/**
	 * Stays null until the first add, so clearing before any add does nothing. ArrayList keeps
	 * duplicates, so adding one object twice stores it twice.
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
