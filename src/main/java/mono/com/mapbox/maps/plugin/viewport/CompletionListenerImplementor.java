/*
 * Delivers the boolean completion result of a viewport operation to a .NET listener. The static
 * block registers the native method with the mono runtime, the constructor activates the managed
 * peer, and onComplete forwards its flag unchanged.
 */
package mono.com.mapbox.maps.plugin.viewport;

public class CompletionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.mapbox.maps.plugin.viewport.CompletionListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onComplete:(Z)V:GetOnComplete_ZHandler:Com.Mapbox.Maps.Plugin.Viewport.ICompletionListenerInvoker, Softeq.Mapbox.Droid.Maps.Base\n" +
			"";
		mono.android.Runtime.register ("Com.Mapbox.Maps.Plugin.Viewport.ICompletionListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", CompletionListenerImplementor.class, __md_methods);
	}


	public CompletionListenerImplementor ()
	{
		super ();
		if (getClass () == CompletionListenerImplementor.class) {

			// The empty signature string and empty argument array correspond to this parameterless
			// constructor.
			mono.android.TypeManager.Activate ("Com.Mapbox.Maps.Plugin.Viewport.ICompletionListenerImplementor, Softeq.Mapbox.Droid.Maps.Base", "", this, new java.lang.Object[] {  });
		}
	}


	public void onComplete (boolean p0)
	{
		n_onComplete (p0);
	}

	private native void n_onComplete (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated; on an instance that never added a
		// reference it does nothing.
		if (refList != null)
			refList.clear ();
	}
}
