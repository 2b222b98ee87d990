/*
 * A DFU background service whose debug flag and notification target class come from the managed
 * peer. The static block registers the two native methods, the constructor activates the peer for
 * this exact class, and each override returns the native result unchanged, so any caller receives
 * the managed answer.
 */
package minelin;

public class DfuService
	extends no.nordicsemi.android.dfu.DfuBaseService
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_isDebug:()Z:GetIsDebugHandler\n" +
			"n_getNotificationTarget:()Ljava/lang/Class;:GetGetNotificationTargetHandler\n" +
			"";
		mono.android.Runtime.register ("Laerdal.Dfu.DfuService, Laerdal.Dfu", DfuService.class, __md_methods);
	}


	public DfuService ()
	{
		super ();
		// Subclasses activate their own managed peer
		if (getClass () == DfuService.class)
			mono.android.TypeManager.Activate ("Laerdal.Dfu.DfuService, Laerdal.Dfu", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean isDebug ()
	{
		return n_isDebug ();
	}

	private native boolean n_isDebug ();


	/**
	 * The returned Class is passed back as given, null included, since no check is made here.
	 */
	@Override
	public java.lang.Class getNotificationTarget ()
	{
		return n_getNotificationTarget ();
	}

	private native java.lang.Class n_getNotificationTarget ();

	/**
	 * Objects added by the runtime are kept reachable here until cleared; the list is allocated on
	 * first use.
	 */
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
