/*
 * Forwards two gesture callbacks from Android's GestureDetector to a managed .NET counterpart.
 * onDown and onFling each pass their arguments unchanged to a native method and return that
 * method's boolean. The static block registers those native methods with the Mono runtime before
 * any instance exists. The constructor then creates the managed peer, and refList holds Java
 * objects that must stay alive with it.
 */
package fendetra;

public class SwipeListener
	extends android.view.GestureDetector.SimpleOnGestureListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is a native method name, its JNI signature and a managed handler lookup,
		// joined by colons and ended by a newline.
		__md_methods = 
			"n_onDown:(Landroid/view/MotionEvent;)Z:GetOnDown_Landroid_view_MotionEvent_Handler\n" +
			"n_onFling:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z:GetOnFling_Landroid_view_MotionEvent_Landroid_view_MotionEvent_FFHandler\n" +
			"";
		mono.android.Runtime.register ("Softeq.XToolkit.WhiteLabel.Essentials.Droid.FullScreenImage.SwipeListener, Softeq.XToolkit.WhiteLabel.Essentials.Droid", SwipeListener.class, __md_methods);
	}


	public SwipeListener ()
	{
		super ();
		// Only the exact class activates its managed peer here, so constructing a subclass does
		// not trigger this activation.
		if (getClass () == SwipeListener.class)
			mono.android.TypeManager.Activate ("Softeq.XToolkit.WhiteLabel.Essentials.Droid.FullScreenImage.SwipeListener, Softeq.XToolkit.WhiteLabel.Essentials.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean onDown (android.view.MotionEvent event)
	{
		return n_onDown (event);
	}

	private native boolean n_onDown (android.view.MotionEvent event);


	@Override
	public boolean onFling (android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY)
	{
		return n_onFling (e1, e2, velocityX, velocityY);
	}

	private native boolean n_onFling (android.view.MotionEvent e1, android.view.MotionEvent e2, float velocityX, float velocityY);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
