/*
 * An Android activity whose onCreate work is carried out by its managed peer. The static block
 * registers n_onCreate with the runtime, the constructor activates the peer only for this exact
 * class, and onCreate hands over the saved-state bundle, which is null on a fresh start and
 * non-null when the activity is re-created.
 */
package minelin;

public class DfuNotificationActivity
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("Laerdal.Dfu.DfuNotificationActivity, Laerdal.Dfu", DfuNotificationActivity.class, __md_methods);
	}


	public DfuNotificationActivity ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == DfuNotificationActivity.class)
			mono.android.TypeManager.Activate ("Laerdal.Dfu.DfuNotificationActivity, Laerdal.Dfu", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	/**
	 * Holds objects added by the runtime so they stay reachable; clearing empties the list but
	 * keeps it allocated for later additions.
	 */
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
