/*
 * Receives connection events from the beacon SDK and relays each one to a managed listener through
 * native methods. The static initializer binds n_onError and n_onUpdateConnectionStatus to managed
 * handlers, and this must happen before either callback can fire. Those handlers are resolved
 * through an invoker type for the SDK's connection interface. Construction activates the managed
 * instance, and refList keeps Java objects reachable for as long as that instance needs them.
 */
package jalvetix;

public class BeaconPlusUpdateService_ConnectBeaconListener
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.ConnectionStatueListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike entries for overridden Java methods, these carry a fourth field naming the
		// invoker type that handles the interface on the managed side.
		__md_methods = 
			"n_onError:(Lcom/minew/beaconplus/sdk/exception/MTException;)V:GetOnError_Lcom_minew_beaconplus_sdk_exception_MTException_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerInvoker, BeaconPlus.Android\n" +
			"n_onUpdateConnectionStatus:(Lcom/minew/beaconplus/sdk/enums/ConnectionStatus;Lcom/minew/beaconplus/sdk/interfaces/GetPasswordListener;)V:GetOnUpdateConnectionStatus_Lcom_minew_beaconplus_sdk_enums_ConnectionStatus_Lcom_minew_beaconplus_sdk_interfaces_GetPasswordListener_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Services.BeaconPlus.BeaconPlusUpdateService+ConnectBeaconListener, Halo.Droid", BeaconPlusUpdateService_ConnectBeaconListener.class, __md_methods);
	}


	public BeaconPlusUpdateService_ConnectBeaconListener ()
	{
		super ();
		if (getClass () == BeaconPlusUpdateService_ConnectBeaconListener.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.BeaconPlus.BeaconPlusUpdateService+ConnectBeaconListener, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onError (com.minew.beaconplus.sdk.exception.MTException exception)
	{
		n_onError (exception);
	}

	private native void n_onError (com.minew.beaconplus.sdk.exception.MTException exception);


	@Override
	public void onUpdateConnectionStatus (com.minew.beaconplus.sdk.enums.ConnectionStatus status, com.minew.beaconplus.sdk.interfaces.GetPasswordListener passwordListener)
	{
		// This class makes no use of the password listener itself; it only hands it across
		// together with the status.
		n_onUpdateConnectionStatus (status, passwordListener);
	}

	private native void n_onUpdateConnectionStatus (com.minew.beaconplus.sdk.enums.ConnectionStatus status, com.minew.beaconplus.sdk.interfaces.GetPasswordListener passwordListener);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never pins anything allocates none;
		// adding the same object twice keeps both entries.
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
