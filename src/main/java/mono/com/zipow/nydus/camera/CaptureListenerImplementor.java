/*
 * Forwards camera capture callbacks from Java to managed .NET code. onFrameCaptured passes a byte
 * array and a VideoFormat to its native method. onImageFrameCapture passes a VideoFormat, two ints
 * and an android.media.Image, and returns whatever boolean the managed handler produces. Both
 * natives are registered together when the class loads.
 */
package mono.com.zipow.nydus.camera;

public class CaptureListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.zipow.nydus.camera.CaptureListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFrameCaptured:([BLcom/zipow/nydus/VideoFormat;)V:GetOnFrameCaptured_arrayBLcom_zipow_nydus_VideoFormat_Handler:Com.Zipow.Nydus.Camera.ICaptureListenerInvoker, ZoomCC.Video.Droid\n" +
			"n_onImageFrameCapture:(Lcom/zipow/nydus/VideoFormat;IILandroid/media/Image;)Z:GetOnImageFrameCapture_Lcom_zipow_nydus_VideoFormat_IILandroid_media_Image_Handler:Com.Zipow.Nydus.Camera.ICaptureListenerInvoker, ZoomCC.Video.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Zipow.Nydus.Camera.ICaptureListenerImplementor, ZoomCC.Video.Droid", CaptureListenerImplementor.class, __md_methods);
	}


	public CaptureListenerImplementor ()
	{
		super ();
		if (getClass () == CaptureListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Zipow.Nydus.Camera.ICaptureListenerImplementor, ZoomCC.Video.Droid", "", this, new java.lang.Object[] {  });
		}
	}


	public void onFrameCaptured (byte[] p0, com.zipow.nydus.VideoFormat p1)
	{
		n_onFrameCaptured (p0, p1);
	}

	private native void n_onFrameCaptured (byte[] p0, com.zipow.nydus.VideoFormat p1);


	public boolean onImageFrameCapture (com.zipow.nydus.VideoFormat p0, int p1, int p2, android.media.Image p3)
	{
		// Nothing is computed in Java, so the caller sees the managed handler's result unchanged.
		return n_onImageFrameCapture (p0, p1, p2, p3);
	}

	private native boolean n_onImageFrameCapture (com.zipow.nydus.VideoFormat p0, int p1, int p2, android.media.Image p3);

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
