/*
 * Bridges log events from the DFU library to a managed peer through the Mono runtime. The static
 * block registers the native method list when the class is first initialized, so the binding
 * exists before any constructor or callback runs. Constructors then activate the managed peer, and
 * onLogEvent passes device address, level and message unchanged to the native method.
 */
package minelin;

public class DfuLogger
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		no.nordicsemi.android.dfu.DfuLogListener
{
	/**
	 * Each newline-terminated entry gives the native method name, its JNI signature and the
	 * managed handler used to bind it; the entry here also names the managed interface invoker
	 * type that declares the handler.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLogEvent:(Ljava/lang/String;ILjava/lang/String;)V:GetOnLogEvent_Ljava_lang_String_ILjava_lang_String_Handler:Laerdal.Dfu.Bindings.Android.IDfuLogListenerInvoker, Laerdal.Dfu.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Laerdal.Dfu.DfuLogger, Laerdal.Dfu", DfuLogger.class, __md_methods);
	}


	public DfuLogger ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == DfuLogger.class)
			mono.android.TypeManager.Activate ("Laerdal.Dfu.DfuLogger, Laerdal.Dfu", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The type string names one managed parameter type, System.String, matching the single element
	 * of the argument array, so the managed peer is built with the same value.
	 */
	public DfuLogger (java.lang.String value)
	{
		super ();
		if (getClass () == DfuLogger.class)
			mono.android.TypeManager.Activate ("Laerdal.Dfu.DfuLogger, Laerdal.Dfu", "System.String, System.Private.CoreLib", this, new java.lang.Object[] { value });
	}


	@Override
	public void onLogEvent (java.lang.String deviceAddress, int level, java.lang.String message)
	{
		n_onLogEvent (deviceAddress, level, message);
	}

	private native void n_onLogEvent (java.lang.String deviceAddress, int level, java.lang.String message);

	/**
	 * Keeps each object the runtime adds reachable from this peer until the list is cleared;
	 * adding the same object twice stores it twice.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference never
		// allocates one, and clearing it then does nothing.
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
