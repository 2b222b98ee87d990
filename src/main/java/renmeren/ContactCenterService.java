/*
 * Java peer that lets managed code receive callbacks from the contact-center SDK, through the
 * SDK's video, chat and service listener interfaces it implements. Loading the class binds six
 * native methods to managed handlers. Each public listener method passes its arguments unchanged
 * to its native twin and returns. Apart from the reference list, no state is kept here, and the
 * no-argument constructor activates the managed counterpart.
 */
package renmeren;

public class ContactCenterService
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		us.zoom.contactscenter.api.ZoomCCVideoListener,
		us.zoom.contactscenter.api.ZoomCCChatListener,
		us.zoom.contactscenter.api.ZoomCCServiceListener,
		us.zoom.contactscenter.util.ccibyte_2
{
	public static final String __md_methods;
	static {
		// Each entry has a fourth field naming the managed invoker type and its assembly; for
		// example n_unreadMsgCountChanged has signature (I)V, so it takes one int and returns
		// void.
		__md_methods = 
			"n_unreadMsgCountChanged:(I)V:GetUnreadMsgCountChanged_IHandler:US.Zoom.Contactscenter.Api.IZoomCCChatListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"n_onClientEvent:(Lus/zoom/contactscenter/api/ClientEvent;)V:GetOnClientEvent_Lus_zoom_contactscenter_api_ClientEvent_Handler:US.Zoom.Contactscenter.Api.IZoomCCServiceListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"n_onEngagementEnd:(Ljava/lang/String;)V:GetOnEngagementEnd_Ljava_lang_String_Handler:US.Zoom.Contactscenter.Api.IZoomCCServiceListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"n_onEngagementStart:(Ljava/lang/String;)V:GetOnEngagementStart_Ljava_lang_String_Handler:US.Zoom.Contactscenter.Api.IZoomCCServiceListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"n_onError:(IJLjava/lang/String;)V:GetOnError_IJLjava_lang_String_Handler:US.Zoom.Contactscenter.Api.IZoomCCServiceListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"n_onLoginStatus:(Lus/zoom/contactscenter/data/IMStatus;)V:GetOnLoginStatus_Lus_zoom_contactscenter_data_IMStatus_Handler:US.Zoom.Contactscenter.Api.IZoomCCServiceListenerInvoker, ZoomCC.Sdk.Droid\n" +
			"";
		// Binds the native methods below to their managed handlers
		mono.android.Runtime.register ("Halo.Droid.Services.Zoom.ContactCenterService, Halo.Droid", ContactCenterService.class, __md_methods);
	}


	public ContactCenterService ()
	{
		super ();
		// Activation is skipped for subclass instances, whose runtime class differs.
		if (this.getClass () == ContactCenterService.class)
			mono.android.TypeManager.Activate ("Halo.Droid.Services.Zoom.ContactCenterService, Halo.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onClientEvent (us.zoom.contactscenter.api.ClientEvent event)
	{
		n_onClientEvent (event);
	}

	private native void n_onClientEvent (us.zoom.contactscenter.api.ClientEvent event);


	public void onEngagementEnd (java.lang.String engagement)
	{
		n_onEngagementEnd (engagement);
	}

	private native void n_onEngagementEnd (java.lang.String engagement);


	public void onEngagementStart (java.lang.String engagement)
	{
		n_onEngagementStart (engagement);
	}

	private native void n_onEngagementStart (java.lang.String engagement);


	public void onError (int type, long code, java.lang.String message)
	{
		n_onError (type, code, message);
	}

	private native void n_onError (int type, long code, java.lang.String message);


	public void onLoginStatus (us.zoom.contactscenter.data.IMStatus status)
	{
		n_onLoginStatus (status);
	}

	private native void n_onLoginStatus (us.zoom.contactscenter.data.IMStatus status);


	public void unreadMsgCountChanged (int count)
	{
		// The count is passed on as is, with no range check here.
		n_unreadMsgCountChanged (count);
	}

	private native void n_unreadMsgCountChanged (int count);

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
