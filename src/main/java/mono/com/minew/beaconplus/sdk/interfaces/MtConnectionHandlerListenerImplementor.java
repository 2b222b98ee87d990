/*
 * Relays data callbacks to a managed peer. onReceiveData forwards a byte array and onWriteData
 * forwards a boolean, each through a native method registered in the static block, after the
 * constructor has activated the peer.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class MtConnectionHandlerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.MtConnectionHandlerListener
{
	public static final String __md_methods;
	static {
		// [B in the first descriptor is a byte array, and Z in the second is a boolean. The
		// handler getter names encode the same types as arrayB and Z.
		__md_methods = 
			"n_onReceiveData:([B)V:GetOnReceiveData_arrayBHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IMtConnectionHandlerListenerInvoker, BeaconPlus.Android\n" +
			"n_onWriteData:(Z)V:GetOnWriteData_ZHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IMtConnectionHandlerListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IMtConnectionHandlerListenerImplementor, BeaconPlus.Android", MtConnectionHandlerListenerImplementor.class, __md_methods);
	}


	public MtConnectionHandlerListenerImplementor ()
	{
		super ();
		if (getClass () == MtConnectionHandlerListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IMtConnectionHandlerListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The array is forwarded with no length or null check, so an empty or null array reaches the
	 * managed handler as it is.
	 */
	public void onReceiveData (byte[] p0)
	{
		n_onReceiveData (p0);
	}

	private native void n_onReceiveData (byte[] p0);


	public void onWriteData (boolean p0)
	{
		n_onWriteData (p0);
	}

	private native void n_onWriteData (boolean p0);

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
