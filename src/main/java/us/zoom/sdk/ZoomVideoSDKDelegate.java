/*
 * Callback interface that a session's owner implements to hear about session, user, media, chat,
 * recording, transcription and network events. Each method is abstract with no default body, so an
 * implementer must supply every one, even as an empty method. Most user and media callbacks pass
 * the matching helper object together with the affected users, so the handler can act on the event
 * without looking the helper up again.
 */
package us.zoom.sdk;

import java.util.List;

/**
 * Video SDK callback
 */
public interface ZoomVideoSDKDelegate {
    public void onSessionJoin();

    public void onSessionLeave();

    public void onError(int errorCode);

    /**
     * The list holds the users who joined in this event, not the full participant list.
     */
    public void onUserJoin(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList);

    public void onUserLeave(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList);

    public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper helper, List<ZoomVideoSDKUser> userList);

    /**
     * This overload and the next share a name and differ only in the third argument: a raw data
     * pipe here, a video canvas there. Implementers must provide both.
     */
    public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe rawDataPipe);

    public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas videoCanvas);

    public void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> userList);

    public void onUserShareStatusChanged(ZoomVideoSDKShareHelper helper, ZoomVideoSDKUser user, ZoomVideoSDKShareStatus status);

    public void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper helper, ZoomVideoSDKLiveStreamStatus zoomVideoSDKLiveStreamStatus);

    public void onChatNewMessageNotify(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatMessage messageItem);

    public void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper helper, String msgID, ZoomVideoSDKChatMessageDeleteType deleteBy);

    public void onChatPrivilegeChanged(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatPrivilegeType currentPrivilege);

    public void onUserHostChanged(ZoomVideoSDKUserHelper helper, ZoomVideoSDKUser user);

    public void onUserManagerChanged(ZoomVideoSDKUser user);

    public void onUserNameChanged(ZoomVideoSDKUser user);

    public void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData);

    public void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData, ZoomVideoSDKUser user);

    public void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData);

    public void onSendFileStatus(ZoomVideoSDKSendFile file, ZoomVideoSDKFileTransferStatus status);

    public void onReceiveFileStatus(ZoomVideoSDKReceiveFile file, ZoomVideoSDKFileTransferStatus status);

    public void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> list);

    /**
     * The handler passed here is how a password is supplied so the join can go on.
     */
    public void onSessionNeedPassword(ZoomVideoSDKPasswordHandler handler);

    /**
     * Called after a password was rejected; the same kind of handler is passed so another password
     * can be tried.
     */
    public void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler handler);

    public void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume);

    public void onCommandReceived(ZoomVideoSDKUser remoteUser, String strCmd);

    public void onCommandChannelConnectResult(boolean isSuccess);

    /**
     * The consent handler lets the local user accept or decline while the status is reported.
     */
    public void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler handler);

    public void onHostAskUnmute();

    public void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser user);

    /**
     * Gives the reason and the view whose share subscription failed, so the handler can tell which
     * view was affected.
     */
    public void onShareCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason failReason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view);

    /**
     * The video counterpart of the share failure above, with the same arguments.
     */
    public void onVideoCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason failReason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view);

    public void onTestMicStatusChanged(ZoomVideoSDKTestMicStatus status);

    public void onCallCRCDeviceStatusChanged(ZoomVideoSDKCRCCallStatus status);

    public void onCalloutJoinSuccess(ZoomVideoSDKUser helper, String phoneNumber);

    public void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus status, ZoomVideoSDKPhoneFailedReason reason);

    public void onUserRecordingConsent(ZoomVideoSDKUser user);

    public void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status);

    public void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo);

    public void onOriginalLanguageMsgReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo);

    public void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptLanguage);

    /**
     * The handler carries the proxy settings request so it can be answered.
     */
    public void onProxySettingNotification(ZoomVideoSDKProxySettingHandler handler);

    /**
     * Reports the certificate details when SSL verification fails.
     */
    public void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info);

    public void onCameraControlRequestResult(ZoomVideoSDKUser user, boolean approved);

    /**
     * Delivers one piece of transcript text together with the speaking user and the operation type
     * attached to it.
     */
    public void onLiveTranscriptionMsgReceived(String text, ZoomVideoSDKUser user, ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType operationType);

    public void onAnnotationPrivilegeChange(boolean enable, ZoomVideoSDKUser user);

    public void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper helper);
}
