/*
 * Receives batches of scanned peripherals from the beacon SDK's central manager. Each list is
 * handed to managed code through the native n_onScanedPeripheral. The static block must run first
 * so that native method is bound. The constructor then activates the managed peer.
 */
package jalvetix;

public class BeaconScanService
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.MTCentralManagerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScanedPeripheral:(Ljava/util/List;)V:GetOnScanedPeripheral_Ljava_util_List_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IMTCentralManagerListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Services.BeaconPlus.BeaconScanService, Halo.Droid", BeaconScanService.class, __md_methods);
	}


	public BeaconScanService ()
	{
		super ();
		if (getClass () == BeaconScanService.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.BeaconPlus.BeaconScanService, Halo.Droid", "", this, new java.lang.Object [] {  });
	}


	@Override
	public void onScanedPeripheral (java.util.List peripherals)
	{
		// The same List reference the SDK passed in goes across as a raw List, with no copy or
		// filtering on this side.
		n_onScanedPeripheral (peripherals);
	}

	private native void n_onScanedPeripheral (java.util.List peripherals);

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
