/*
 * Hands the boolean result of an OTA write from Java to managed .NET code through the native
 * n_onWriteOTA. That method is bound when the static block registers it with the Mono runtime.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class WriteOTAListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.WriteOTAListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onWriteOTA:(Z)V:GetOnWriteOTA_ZHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IWriteOTAListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IWriteOTAListenerImplementor, BeaconPlus.Android", WriteOTAListenerImplementor.class, __md_methods);
	}


	public WriteOTAListenerImplementor ()
	{
		super ();
		if (getClass () == WriteOTAListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IWriteOTAListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onWriteOTA (boolean p0)
	{
		n_onWriteOTA (p0);
	}

	private native void n_onWriteOTA (boolean p0);

	/**
	 * Holds the Java objects added for the managed peer, so they stay reachable for as long as
	 * this object does.
	 */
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
