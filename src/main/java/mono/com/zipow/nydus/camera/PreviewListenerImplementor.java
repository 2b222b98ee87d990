/*
 * Passes a preview callback with two int arguments from Java to managed .NET code through
 * n_onPreviewSuccessed. That method is registered with the Mono runtime when the class loads.
 */
package mono.com.zipow.nydus.camera;

public class PreviewListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.zipow.nydus.camera.PreviewListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPreviewSuccessed:(II)V:GetOnPreviewSuccessed_IIHandler:Com.Zipow.Nydus.Camera.IPreviewListenerInvoker, ZoomCC.Video.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Zipow.Nydus.Camera.IPreviewListenerImplementor, ZoomCC.Video.Droid", PreviewListenerImplementor.class, __md_methods);
	}


	public PreviewListenerImplementor ()
	{
		super ();
		// Comparing against the exact class limits activation to direct instances, so a subclass
		// skips this call.
		if (getClass () == PreviewListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Zipow.Nydus.Camera.IPreviewListenerImplementor, ZoomCC.Video.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onPreviewSuccessed (int p0, int p1)
	{
		n_onPreviewSuccessed (p0, p1);
	}

	private native void n_onPreviewSuccessed (int p0, int p1);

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
