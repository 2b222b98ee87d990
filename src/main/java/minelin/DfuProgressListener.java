/*
 * Relays DFU progress and state callbacks from the DFU library to a managed peer. It extends the
 * library's adapter class and overrides twelve callbacks, each forwarding its arguments unchanged
 * to a matching native method; the static block registers all twelve when the class is
 * initialized. The constructor activates the managed peer only when the object is exactly this
 * class. Each native call runs on whichever thread invoked the callback, since nothing here
 * switches threads.
 */
package minelin;

public class DfuProgressListener
	extends no.nordicsemi.android.dfu.DfuProgressListenerAdapter
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each of the twelve entries pairs an n_ method with its JNI signature; for example
	 * (Ljava/lang/String;IILjava/lang/String;)V for onError reads as String, int, int, String,
	 * returning void.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(Ljava/lang/String;IILjava/lang/String;)V:GetOnError_Ljava_lang_String_IILjava_lang_String_Handler\n" +
			"n_onDeviceConnected:(Ljava/lang/String;)V:GetOnDeviceConnected_Ljava_lang_String_Handler\n" +
			"n_onDeviceConnecting:(Ljava/lang/String;)V:GetOnDeviceConnecting_Ljava_lang_String_Handler\n" +
			"n_onDeviceDisconnected:(Ljava/lang/String;)V:GetOnDeviceDisconnected_Ljava_lang_String_Handler\n" +
			"n_onDeviceDisconnecting:(Ljava/lang/String;)V:GetOnDeviceDisconnecting_Ljava_lang_String_Handler\n" +
			"n_onDfuAborted:(Ljava/lang/String;)V:GetOnDfuAborted_Ljava_lang_String_Handler\n" +
			"n_onDfuCompleted:(Ljava/lang/String;)V:GetOnDfuCompleted_Ljava_lang_String_Handler\n" +
			"n_onFirmwareValidating:(Ljava/lang/String;)V:GetOnFirmwareValidating_Ljava_lang_String_Handler\n" +
			"n_onDfuProcessStarted:(Ljava/lang/String;)V:GetOnDfuProcessStarted_Ljava_lang_String_Handler\n" +
			"n_onDfuProcessStarting:(Ljava/lang/String;)V:GetOnDfuProcessStarting_Ljava_lang_String_Handler\n" +
			"n_onEnablingDfuMode:(Ljava/lang/String;)V:GetOnEnablingDfuMode_Ljava_lang_String_Handler\n" +
			"n_onProgressChanged:(Ljava/lang/String;IFFII)V:GetOnProgressChanged_Ljava_lang_String_IFFIIHandler\n" +
			"";
		mono.android.Runtime.register ("Laerdal.Dfu.DfuProgressListener, Laerdal.Dfu", DfuProgressListener.class, __md_methods);
	}


	public DfuProgressListener ()
	{
		// Activation uses an empty parameter-type string and an empty argument array, selecting
		// the managed parameterless constructor.
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == DfuProgressListener.class)
			mono.android.TypeManager.Activate ("Laerdal.Dfu.DfuProgressListener, Laerdal.Dfu", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Both error and errorType arrive as raw ints and are passed on without any interpretation or
	 * range check here.
	 */
	@Override
	public void onError (java.lang.String deviceAddress, int error, int errorType, java.lang.String message)
	{
		n_onError (deviceAddress, error, errorType, message);
	}

	private native void n_onError (java.lang.String deviceAddress, int error, int errorType, java.lang.String message);


	/**
	 * This and the following nine callbacks take only the device address and forward it unchanged,
	 * so each state change reaches the managed side as a single string.
	 */
	@Override
	public void onDeviceConnected (java.lang.String deviceAddress)
	{
		n_onDeviceConnected (deviceAddress);
	}

	private native void n_onDeviceConnected (java.lang.String deviceAddress);


	@Override
	public void onDeviceConnecting (java.lang.String deviceAddress)
	{
		n_onDeviceConnecting (deviceAddress);
	}

	private native void n_onDeviceConnecting (java.lang.String deviceAddress);


	@Override
	public void onDeviceDisconnected (java.lang.String deviceAddress)
	{
		n_onDeviceDisconnected (deviceAddress);
	}

	private native void n_onDeviceDisconnected (java.lang.String deviceAddress);


	@Override
	public void onDeviceDisconnecting (java.lang.String deviceAddress)
	{
		n_onDeviceDisconnecting (deviceAddress);
	}

	private native void n_onDeviceDisconnecting (java.lang.String deviceAddress);


	@Override
	public void onDfuAborted (java.lang.String deviceAddress)
	{
		n_onDfuAborted (deviceAddress);
	}

	private native void n_onDfuAborted (java.lang.String deviceAddress);


	@Override
	public void onDfuCompleted (java.lang.String deviceAddress)
	{
		n_onDfuCompleted (deviceAddress);
	}

	private native void n_onDfuCompleted (java.lang.String deviceAddress);


	@Override
	public void onFirmwareValidating (java.lang.String deviceAddress)
	{
		n_onFirmwareValidating (deviceAddress);
	}

	private native void n_onFirmwareValidating (java.lang.String deviceAddress);


	@Override
	public void onDfuProcessStarted (java.lang.String deviceAddress)
	{
		n_onDfuProcessStarted (deviceAddress);
	}

	private native void n_onDfuProcessStarted (java.lang.String deviceAddress);


	@Override
	public void onDfuProcessStarting (java.lang.String deviceAddress)
	{
		n_onDfuProcessStarting (deviceAddress);
	}

	private native void n_onDfuProcessStarting (java.lang.String deviceAddress);


	@Override
	public void onEnablingDfuMode (java.lang.String deviceAddress)
	{
		n_onEnablingDfuMode (deviceAddress);
	}

	private native void n_onEnablingDfuMode (java.lang.String deviceAddress);


	/**
	 * The values pass through as they come; the registered signature (Ljava/lang/String;IFFII)V
	 * means String, int, float, float, int, int in exactly this order, so reordering these
	 * parameters would also require changing the entry in the method list.
	 */
	@Override
	public void onProgressChanged (java.lang.String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal)
	{
		n_onProgressChanged (deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
	}

	private native void n_onProgressChanged (java.lang.String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

	/**
	 * Objects added here stay reachable from this listener until cleared; the list is created
	 * lazily on the first addition.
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
