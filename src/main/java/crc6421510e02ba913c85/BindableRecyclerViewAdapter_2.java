/*
 * RecyclerView adapter whose item count, holder creation and binding all run in its managed peer.
 * Each override forwards to a native method, and __md_methods lists those natives so registration
 * can bind them. Subclass peers extend it and inherit these callbacks.
 */
package crc6421510e02ba913c85;

public class BindableRecyclerViewAdapter_2
	extends androidx.recyclerview.widget.RecyclerView.Adapter
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line gives a native method name, its JNI signature and the name of the managed
		// handler that supplies it. The list ends with an empty string.
		__md_methods = 
			"n_getItemCount:()I:GetGetItemCountHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		mono.android.Runtime.register ("Softeq.XToolkit.Bindings.Droid.BindableRecyclerViewAdapter`2, Softeq.XToolkit.Bindings.Droid", BindableRecyclerViewAdapter_2.class, __md_methods);
	}


	public BindableRecyclerViewAdapter_2 ()
	{
		super ();
		if (getClass () == BindableRecyclerViewAdapter_2.class)
			mono.android.TypeManager.Activate ("Softeq.XToolkit.Bindings.Droid.BindableRecyclerViewAdapter`2, Softeq.XToolkit.Bindings.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public int getItemCount ()
	{
		// The count comes from the managed peer on every call, and nothing is cached on the Java
		// side.
		return n_getItemCount ();
	}

	private native int n_getItemCount ();


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		// holder is whatever onCreateViewHolder returned for this position's view type.
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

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
