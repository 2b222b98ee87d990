/*
 * DialogFragment peer of a managed dialog base. Either constructor activates the managed type only
 * for an exact instance, so a subclass peer activates just once.
 */
package crc642f65950bb5386feb;

public class CustomDialogFragmentBase_1
	extends androidx.fragment.app.DialogFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Dialogs.CustomDialogFragmentBase`1, Halo.Droid", CustomDialogFragmentBase_1.class, __md_methods);
	}


	public CustomDialogFragmentBase_1 ()
	{
		super ();
		if (getClass () == CustomDialogFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Dialogs.CustomDialogFragmentBase`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public CustomDialogFragmentBase_1 (int contentLayoutId)
	{
		// DialogFragment(int) keeps the layout id and inflates it as the fragment's view. The type
		// name passed to Activate picks the managed constructor that takes an Int32.
		super (contentLayoutId);
		if (getClass () == CustomDialogFragmentBase_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Dialogs.CustomDialogFragmentBase`1, Halo.Droid", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	private java.util.ArrayList refList;
	/**
	 * Adding the same object twice keeps both entries until the list is cleared.
	 */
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
