/*
 * Hands a password request to a managed peer. Registration binds n_getPassword, the constructor
 * activates the peer, and getPassword forwards its String argument unchanged.
 */
package mono.com.minew.beaconplus.sdk.interfaces;

public class GetPasswordListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.minew.beaconplus.sdk.interfaces.GetPasswordListener
{
	public static final String __md_methods;
	static {
		// The descriptor (Ljava/lang/String;)V means one String in and nothing returned. A null
		// string is passed through as null.
		__md_methods = 
			"n_getPassword:(Ljava/lang/String;)V:GetGetPassword_Ljava_lang_String_Handler:Com.Minew.Beaconplus.Sdk.Interfaces.IGetPasswordListenerInvoker, BeaconPlus.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Minew.Beaconplus.Sdk.Interfaces.IGetPasswordListenerImplementor, BeaconPlus.Android", GetPasswordListenerImplementor.class, __md_methods);
	}


	public GetPasswordListenerImplementor ()
	{
		super ();
		if (getClass () == GetPasswordListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Minew.Beaconplus.Sdk.Interfaces.IGetPasswordListenerImplementor, BeaconPlus.Android", "", this, new java.lang.Object[] {  });
	}


	public void getPassword (java.lang.String p0)
	{
		n_getPassword (p0);
	}

	private native void n_getPassword (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Does nothing when no reference was ever added, because refList is still null then. Otherwise
	 * it empties the list but keeps it for later adds.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
