/*
 * Forwards historical-data callbacks from Java to managed .NET code. onNoHistoricalData and
 * onReceiveHistoricalData each pass straight to their own native counterpart, with no logic in
 * Java. Both natives are listed in __md_methods and registered together during static
 * initialization, before any instance can call them.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class ReadHistoricalDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.ReadHistoricalDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onNoHistoricalData:()V:GetOnNoHistoricalDataHandler:Com.Minew.Beaconplus.Sdk.Interfaces.IReadHistoricalDataListenerInvoker, BeaconPlus.Android\n" +
			"n_onReceiveHistoricalData:(Lcom/minew/beaconplus/sdk/model/SensorHTModel;)V:GetOnReceiveHistoricalData_Lcom_minew_beaconplus_sdk_model_SensorHTModel_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IReadHistoricalDataListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IReadHistoricalDataListenerImplementor, BeaconPlus.Android", ReadHistoricalDataListenerImplementor.class, __md_methods);
	}


	public ReadHistoricalDataListenerImplementor ()
	{
		super ();
		if (getClass () == ReadHistoricalDataListenerImplementor.class) {
			// This runs only when the runtime class is exactly this one. For a subclass the check
			// fails, and this constructor skips activation.
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IReadHistoricalDataListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onNoHistoricalData ()
	{
		n_onNoHistoricalData ();
	}

	private native void n_onNoHistoricalData ();


	public void onReceiveHistoricalData (com.minew.beaconplus.sdk.model.SensorHTModel p0)
	{
		n_onReceiveHistoricalData (p0);
	}

	private native void n_onReceiveHistoricalData (com.minew.beaconplus.sdk.model.SensorHTModel p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created only when the first reference is added, so a peer that never adds
		// one allocates nothing.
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
