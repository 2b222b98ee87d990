/*
 * Relays three listener events to a managed peer: errors, OTAState changes and int progress
 * values. Each event goes through a native method registered in the static block, and the
 * constructor activates the peer. Every callback forwards its single argument unchanged, so the
 * managed side sees the events in the order the callbacks arrive.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class MtDfuListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.MtDfuListener
{
	public static final String __md_methods;
	static {
		// There are three entries, one per native method below. (I)V in the last entry means one
		// int in and nothing returned.
		__md_methods = 
			"n_onError:(Lcom/minew/beaconplus/sdk/exception/MTException;)V:GetOnError_Lcom_minew_beaconplus_sdk_exception_MTException_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IMtDfuListenerInvoker, BeaconPlus.Android\n" +
			"n_onOTAStateChanged:(Lcom/minew/beaconplus/sdk/enums/OTAState;)V:GetOnOTAStateChanged_Lcom_minew_beaconplus_sdk_enums_OTAState_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IMtDfuListenerInvoker, BeaconPlus.Android\n" +
			"n_onProgressChanged:(I)V:GetOnProgressChanged_IHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IMtDfuListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IMtDfuListenerImplementor, BeaconPlus.Android", MtDfuListenerImplementor.class, __md_methods);
	}


	public MtDfuListenerImplementor ()
	{
		super ();
		if (getClass () == MtDfuListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IMtDfuListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.minew.beaconplus.sdk.exception.MTException p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.minew.beaconplus.sdk.exception.MTException p0);


	public void onOTAStateChanged (com.minew.beaconplus.sdk.enums.OTAState p0)
	{
		n_onOTAStateChanged (p0);
	}

	private native void n_onOTAStateChanged (com.minew.beaconplus.sdk.enums.OTAState p0);


	/**
	 * The int is passed on as received; no range is enforced on this side.
	 */
	public void onProgressChanged (int p0)
	{
		n_onProgressChanged (p0);
	}

	private native void n_onProgressChanged (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops every held reference at once. After that, the Java collector may reclaim
		// those objects if nothing else holds them.
		if (refList != null)
			refList.clear ();
	}
}
