/*
 * Lets Java code deliver Bluetooth state changes to a managed .NET handler. onStateChanged passes
 * its argument to a native method that the Mono runtime binds when the class loads. The
 * constructor links each new instance to its managed peer, and refList keeps Java objects
 * reachable for that peer.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class OnBluetoothStateChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.OnBluetoothStateChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds colon-separated fields: the native method name, its JNI signature, the
		// handler getter, and the invoker type with its assembly. Every line ends in a newline.
		__md_methods = 
			"n_onStateChanged:(Lcom/minew/beaconplus/sdk/enums/BluetoothState;)V:GetOnStateChanged_Lcom_minew_beaconplus_sdk_enums_BluetoothState_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IOnBluetoothStateChangedListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IOnBluetoothStateChangedListenerImplementor, BeaconPlus.Android", OnBluetoothStateChangedListenerImplementor.class, __md_methods);
	}


	public OnBluetoothStateChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnBluetoothStateChangedListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IOnBluetoothStateChangedListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onStateChanged (com.minew.beaconplus.sdk.enums.BluetoothState p0)
	{
		n_onStateChanged (p0);
	}

	private native void n_onStateChanged (com.minew.beaconplus.sdk.enums.BluetoothState p0);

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
