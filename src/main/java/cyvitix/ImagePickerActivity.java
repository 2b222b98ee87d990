/*
 * Serves as the Java-side peer of a managed activity. The class initializer registers three native
 * callbacks with the Mono runtime, and onCreate, onSaveInstanceState and onActivityResult each
 * pass their arguments unchanged to the matching native method. refList lets the runtime keep Java
 * objects reachable from this peer.
 */
package cyvitix;

public class ImagePickerActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is one line holding the native name, the JNI signature and the handler name,
		// separated by colons; the final empty string closes the list after the last newline.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Softeq.XToolkit.WhiteLabel.Essentials.Droid.ImagePicker.ImagePickerActivity, Softeq.XToolkit.WhiteLabel.Essentials.Droid", ImagePickerActivity.class, __md_methods);
	}


	public ImagePickerActivity ()
	{
		super ();
		// Only the exact class activates its managed peer here; a subclass fails this test and is
		// left to its own constructor.
		if (getClass () == ImagePickerActivity.class)
			mono.android.TypeManager.Activate ("Softeq.XToolkit.WhiteLabel.Essentials.Droid.ImagePicker.ImagePickerActivity, Softeq.XToolkit.WhiteLabel.Essentials.Droid", "", this, new java.lang.Object[]  { });
	}


	@Override
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	@Override
	public void onSaveInstanceState (android.os.Bundle bundle)
	{
		n_onSaveInstanceState (bundle);
	}

	private native void n_onSaveInstanceState (android.os.Bundle bundle);


	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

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
		// Clears the entries but keeps the list, so a later add reuses it; a call made before any
		// add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
