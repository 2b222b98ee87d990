/*
 * Lets a managed callback be passed to Kotlin code as a one-argument Function1. invoke forwards
 * its argument to a native implemented by the managed peer and returns that peer's result
 * unchanged.
 */
package maputils;

public class Function1Impl_1
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		kotlin.jvm.functions.Function1,
kotlin.Function
{
	public static final String __md_methods;
	static {
		// The fourth field names the managed invoker type that supplies the handler, because
		// invoke comes from a Kotlin interface rather than from a Java superclass.
		__md_methods = 
			"n_invoke:(Ljava/lang/Object;)Ljava/lang/Object;:GetInvoke_Ljava_lang_Object_Handler:Kotlin.Jvm.Functions.IFunction1Invoker, Xamarin.Kotlin.StdLib\n" +
			"";
		mono.android.Runtime.register ("Halo.Droid.Views.Map.Utils.Function1Impl`1, Halo.Droid", Function1Impl_1.class, __md_methods);
	}


	public Function1Impl_1 ()
	{
		super ();
		if (getClass () == Function1Impl_1.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Views.Map.Utils.Function1Impl`1, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public java.lang.Object invoke (java.lang.Object arg)
	{
		return n_invoke (arg);
	}

	private native java.lang.Object n_invoke (java.lang.Object arg);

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
