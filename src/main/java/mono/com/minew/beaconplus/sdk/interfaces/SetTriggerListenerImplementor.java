/*
 * Reports the outcome of setting a trigger to managed .NET code. onSetTrigger forwards its boolean
 * and its MTException to a native method that the Mono runtime binds during static initialization.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class SetTriggerListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.SetTriggerListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSetTrigger:(ZLcom/minew/beaconplus/sdk/exception/MTException;)V:GetOnSetTrigger_ZLcom_minew_beaconplus_sdk_exception_MTException_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.ISetTriggerListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.ISetTriggerListenerImplementor, BeaconPlus.Android", SetTriggerListenerImplementor.class, __md_methods);
	}


	public SetTriggerListenerImplementor ()
	{
		super ();
		if (getClass () == SetTriggerListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.ISetTriggerListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onSetTrigger (boolean p0, com.minew.beaconplus.sdk.exception.MTException p1)
	{
		n_onSetTrigger (p0, p1);
	}

	private native void n_onSetTrigger (boolean p0, com.minew.beaconplus.sdk.exception.MTException p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list itself, so later monodroidAddReference calls reuse it. Before
		// any add, refList is null and this call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
