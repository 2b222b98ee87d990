/*
 * Bridges desktop-mode change callbacks from Java into a managed Mono peer. On class load, the
 * static block registers the native method table with the runtime. The constructor binds each
 * direct instance to its managed counterpart. onDesktopModeChange passes its boolean unchanged to
 * the native method.
 */
package mono.us.zoom.internal.share;

public class DesktopModeReceiver_DesktopModeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		us.zoom.internal.share.DesktopModeReceiver.DesktopModeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table has one newline-terminated entry per native method, with colon-separated
		// fields: the native name, the JNI signature ((Z)V takes a boolean and returns void), the
		// handler getter, and the invoker type with its assembly.
		__md_methods = 
			"n_onDesktopModeChange:(Z)V:GetOnDesktopModeChange_ZHandler:US.Zoom.Internal.Share.DesktopModeReceiver/IDesktopModeListenerInvoker, ZoomCC.Video.Droid\n" +
			"";
		mono.android.Runtime.register ("US.Zoom.Internal.Share.DesktopModeReceiver+IDesktopModeListenerImplementor, ZoomCC.Video.Droid", DesktopModeReceiver_DesktopModeListenerImplementor.class, __md_methods);
	}

	public DesktopModeReceiver_DesktopModeListenerImplementor ()
	{
		super ();
		if (getClass () == DesktopModeReceiver_DesktopModeListenerImplementor.class)
			mono.android.TypeManager.Activate ("US.Zoom.Internal.Share.DesktopModeReceiver+IDesktopModeListenerImplementor, ZoomCC.Video.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onDesktopModeChange (boolean p0)
	{
		n_onDesktopModeChange (p0);
	}

	private native void n_onDesktopModeChange (boolean p0);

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
