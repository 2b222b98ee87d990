/*
 * Relays the outcome of a beacon SDK operation back to managed code. The SDK calls onOperation
 * with a success flag and an exception. The call goes straight to the native n_onOperation, which
 * static registration bound to a managed handler. The constructor activates the managed instance
 * before any callback can reach it.
 */
package jalvetix;

public class BeaconPlusUpdateService_FrameUpdateListener
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.MTCOperationCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onOperation:(ZLcom/minew/beaconplus/sdk/exception/MTException;)V:GetOnOperation_ZLcom_minew_beaconplus_sdk_exception_MTException_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IMTCOperationCallbackInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Services.BeaconPlus.BeaconPlusUpdateService+FrameUpdateListener, Halo.Droid", BeaconPlusUpdateService_FrameUpdateListener.class, __md_methods);
	}


	public BeaconPlusUpdateService_FrameUpdateListener ()
	{
		super ();
		if (getClass () == BeaconPlusUpdateService_FrameUpdateListener.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.BeaconPlus.BeaconPlusUpdateService+FrameUpdateListener, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onOperation (boolean success, com.minew.beaconplus.sdk.exception.MTException exception)
	{
		// No check of success is made here; both arguments reach the managed handler exactly as
		// the SDK supplied them.
		n_onOperation (success, exception);
	}

	private native void n_onOperation (boolean success, com.minew.beaconplus.sdk.exception.MTException exception);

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
		// Clearing keeps the list allocated for reuse and does nothing if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
