/*
 * Passes scan results to a managed peer. The static block registers n_onScanedPeripheral, the
 * constructor activates the peer, and onScanedPeripheral forwards each List as received.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class MTCentralManagerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.MTCentralManagerListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScanedPeripheral:(Ljava/util/List;)V:GetOnScanedPeripheral_Ljava_util_List_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IMTCentralManagerListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IMTCentralManagerListenerImplementor, BeaconPlus.Android", MTCentralManagerListenerImplementor.class, __md_methods);
	}


	public MTCentralManagerListenerImplementor ()
	{
		super ();
		// Activation happens only for direct instances. The empty signature string and the empty
		// argument array describe the no-argument constructor to the managed side.
		if (getClass () == MTCentralManagerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IMTCentralManagerListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The list is raw-typed, so element types are not checked on this side before it is forwarded.
	 */
	public void onScanedPeripheral (java.util.List p0)
	{
		n_onScanedPeripheral (p0);
	}

	private native void n_onScanedPeripheral (java.util.List p0);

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
