/*
 * Relays a beacon connection listener's two callbacks, errors and connection-status updates, to a
 * managed peer. Registration in the static block binds both native methods, and the constructor
 * activates the peer. Each callback forwards its arguments without checking them, so null values
 * reach the managed side as they are.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class ConnectionStatueListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.ConnectionStatueListener
{
	public static final String __md_methods;
	static {
		// The second descriptor takes two object parameters, a ConnectionStatus and a
		// GetPasswordListener, so the managed handler receives the listener object along with the
		// status.
		__md_methods = 
			"n_onError:(Lcom/minew/beaconplus/sdk/exception/MTException;)V:GetOnError_Lcom_minew_beaconplus_sdk_exception_MTException_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerInvoker, BeaconPlus.Android\n" +
			"n_onUpdateConnectionStatus:(Lcom/minew/beaconplus/sdk/enums/ConnectionStatus;Lcom/minew/beaconplus/sdk/interfaces/GetPasswordListener;)V:GetOnUpdateConnectionStatus_Lcom_minew_beaconplus_sdk_enums_ConnectionStatus_Lcom_minew_beaconplus_sdk_interfaces_GetPasswordListener_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerImplementor, BeaconPlus.Android", ConnectionStatueListenerImplementor.class, __md_methods);
	}


	public ConnectionStatueListenerImplementor ()
	{
		super ();
		if (getClass () == ConnectionStatueListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IConnectionStatueListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.minew.beaconplus.sdk.exception.MTException p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.minew.beaconplus.sdk.exception.MTException p0);


	public void onUpdateConnectionStatus (com.minew.beaconplus.sdk.enums.ConnectionStatus p0, com.minew.beaconplus.sdk.interfaces.GetPasswordListener p1)
	{
		n_onUpdateConnectionStatus (p0, p1);
	}

	private native void n_onUpdateConnectionStatus (com.minew.beaconplus.sdk.enums.ConnectionStatus p0, com.minew.beaconplus.sdk.interfaces.GetPasswordListener p1);

	private java.util.ArrayList refList;
	/**
	 * Objects added here stay referenced from this Java object until cleared, so the Java
	 * collector cannot reclaim them through this path while the list holds them. Duplicates are
	 * kept as separate entries.
	 */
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
