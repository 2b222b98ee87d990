/*
 * Reports keyboard-shown and keyboard-dismissed events to managed code. Registration happens once,
 * in the static block, before any instance exists. Each instance then binds to its managed peer in
 * the constructor, and both callbacks forward with no arguments.
 */
package mono.zendesk.belvedere;

public class KeyboardHelper_ListenerImplementor
	implements
		mono.android.IGCUserPeer,
		zendesk.belvedere.KeyboardHelper.Listener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onKeyboardDismissed:()V:GetOnKeyboardDismissedHandler:Zendesk.Belvedere.KeyboardHelper/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"n_onKeyboardVisible:()V:GetOnKeyboardVisibleHandler:Zendesk.Belvedere.KeyboardHelper/IListenerInvoker, Belvedere.Bindings.Droid\n" +
			"";
		mono.android.Runtime.register ("Zendesk.Belvedere.KeyboardHelper+IListenerImplementor, Belvedere.Bindings.Droid", KeyboardHelper_ListenerImplementor.class, __md_methods);
	}

	public KeyboardHelper_ListenerImplementor ()
	{
		super ();
		// Activation runs only for exact instances of this class, so this constructor does not
		// activate a subclass instance.
		if (getClass () == KeyboardHelper_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Zendesk.Belvedere.KeyboardHelper+IListenerImplementor, Belvedere.Bindings.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onKeyboardDismissed ()
	{
		n_onKeyboardDismissed ();
	}

	private native void n_onKeyboardDismissed ();


	@Override
	public void onKeyboardVisible ()
	{
		n_onKeyboardVisible ();
	}

	private native void n_onKeyboardVisible ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops the held references but leaves the list allocated. Calling this before
		// any add is a no-op.
		if (refList != null)
			refList.clear ();
	}
}
