/*
 * RecyclerView-style view holder whose managed peer is created when the Java object is built. Its
 * method table is empty, so nothing is routed through native methods. The only behaviour here is
 * peer activation and a list of references that stays alive until cleared.
 */
package melviria;

public class ConnectPetItemViewHolder
	extends crc645d60ef120cc5989a.BindableViewHolder_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// An empty table means no Java method calls into managed code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.AddCollar.ConnectPetItemViewHolder, Halo.Droid", ConnectPetItemViewHolder.class, __md_methods);
	}


	public ConnectPetItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The peer is activated with the same item view and one declared parameter of type
		// Android.Views.View.
		if (getClass () == ConnectPetItemViewHolder.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.AddCollar.ConnectPetItemViewHolder, Halo.Droid", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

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
