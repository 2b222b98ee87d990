/*
 * Passes Java scan results to managed .NET code. onScanResult hands its device, int and byte array
 * unchanged to a native method that is registered with the Mono runtime when the class loads. The
 * constructor creates the matching managed peer.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class ScanResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.ScanResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onScanResult:(Landroid/bluetooth/BluetoothDevice;I[B)V:GetOnScanResult_Landroid_bluetooth_BluetoothDevice_IarrayBHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IScanResultListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IScanResultListenerImplementor, BeaconPlus.Android", ScanResultListenerImplementor.class, __md_methods);
	}


	public ScanResultListenerImplementor ()
	{
		super ();
		if (getClass () == ScanResultListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IScanResultListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onScanResult (android.bluetooth.BluetoothDevice p0, int p1, byte[] p2)
	{
		n_onScanResult (p0, p1, p2);
	}

	private native void n_onScanResult (android.bluetooth.BluetoothDevice p0, int p1, byte[] p2);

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
