/*
 * Supplies the lifecycle wiring and shared helpers that every video screen builds on.
 * onViewCreated registers the screen with the entry's video service and then calls the add hooks.
 * onDestroyView removes the same listeners, drops pending handler work, and only then runs the
 * teardown hooks and the superclass. Screens reach the activity-scoped view models, the current
 * SDK session and navigation through the helpers here, several of which are plain aliases of one
 * another. Two callbacks forward to argument-less hooks so that screens can react without the
 * arguments.
 */
package us.zoom.contactscenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import us.zoom.contactscenter.CCIMLoginSink;
import us.zoom.contactscenter.CCLoginResult;
import us.zoom.contactscenter.CCSDKInitParams;
import us.zoom.contactscenter.CCVideoEngagementEnd;
import us.zoom.contactscenter.CCVideoInstruction;
import us.zoom.contactscenter.CCVideoSink;
import us.zoom.contactscenter.JoinVideoInfo;
import us.zoom.contactscenter.WaitingRoomInfo;
import us.zoom.contactscenter.ZCCWaitingRoomEWT;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.api.ClientEvent;
import us.zoom.contactscenter.api.ZoomCCService;
import us.zoom.contactscenter.api.ZoomCCVideoListener;
import us.zoom.contactscenter.api.ZoomCCVideoService;
import us.zoom.contactscenter.app.BaseFragment;
import us.zoom.contactscenter.data.IMStatus;
import us.zoom.contactscenter.viewmodel.video.CCVideoViewModel;
import us.zoom.contactscenter.viewmodel.video.VideoSessionStateViewModel;
import us.zoom.contactscenter.viewmodel.video.VideoViewModelFactory;
import us.zoom.sdk.*;

/**
 * Base of the screens of a video engagement. It holds the entry id and the init params of the
 * engagement, reaches the activity's video view models and the video session, and is a listener
 * of the login sink, the video sink, the entry's video service and the video SDK, and of its
 * views' clicks, with empty callbacks that the screens override. Written in Java so that the screens may override the
 * SDK's list callbacks with whichever nullability they need.
 *
 * Order: initEntryId runs in onCreate after BaseFragment's argument hooks; the screen's listeners
 * are added once its view exists (after BaseFragment's view hooks) and removed when the view goes,
 * before BaseFragment releases the views and the binding.
 */
public abstract class CCVideoBaseFragment extends BaseFragment implements CCIMLoginSink.ICCIMLoginListener,
        CCVideoSink.ICCVideoListener, ZoomCCVideoListener, ZoomVideoSDKDelegate, View.OnClickListener {

    /** The engagement's entry id; screens set it from their arguments in initEntryId or readArguments. */
    protected String entryId = "";

    /**
     * Stays null until a screen hands the params in through one of the setters, so every getter
     * may return null.
     */
    @Nullable
    private CCSDKInitParams initParams;

    /**
     * Bound to the main looper, so posted work runs on the UI thread; anything still queued is
     * dropped in onDestroyView.
     */
    private final Handler baseHandler = new Handler(Looper.getMainLooper());

    public String entryId() {
        return entryId;
    }

    /**
     * Set the id before the view is created. The video service is looked up by the current entryId
     * both when listening starts and when it stops, so a change in between removes the listener
     * from a different service.
     */
    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    /**
     * initParams, getInitParams and currentInitParams all return the same field.
     */
    @Nullable
    public CCSDKInitParams initParams() {
        return initParams;
    }

    @Nullable
    public CCSDKInitParams getInitParams() {
        return initParams;
    }

    @Nullable
    public CCSDKInitParams currentInitParams() {
        return initParams;
    }

    public void setInitParams(@Nullable CCSDKInitParams initParams) {
        this.initParams = initParams;
    }

    /** Screens that observe the init params of the video view model hand them on here. */
    public void handleInitParams(@Nullable CCSDKInitParams initParams) {
        setInitParams(initParams);
    }

    /**
     * Same effect as handleInitParams; both only store the value.
     */
    public void onInitParamsChanged(@Nullable CCSDKInitParams initParams) {
        setInitParams(initParams);
    }

    /**
     * Work posted through this handler is cancelled together with the view.
     */
    public Handler baseHandler() {
        return baseHandler;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the hook already has its context and activity.
        onAttachedToActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The video screens are the graph's destinations and the call's pager pages, never
        // dialogs; a page is added without a container, which would make it one.
        setShowsDialog(false);
        // This precedes onViewCreated, so the id set here is the one whose video service receives
        // the listener.
        initEntryId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are built before any listener is registered, so a callback that arrives right
        // away finds them.
        initAdapter();
        ZoomCCVideoService service = videoService();
        // An entry without a video service, or with a service of another kind, is simply not
        // listened to.
        if (service != null) {
            service.addListener(this);
        }
        addListeners();
        addSdkListener();
        addSinkListener();
    }

    @Override
    public void onDestroyView() {
        // Looked up afresh by entryId; a null result means there is nothing to remove.
        ZoomCCVideoService service = videoService();
        if (service != null) {
            service.removeListener(this);
        }
        removeListeners();
        removeSdkListener();
        removeSinkListener();
        // Drops every runnable and message still queued on baseHandler, so none of them runs
        // against a view that is about to be released.
        baseHandler.removeCallbacksAndMessages(null);
        // The screen's own teardown and the binding release come only after every source of
        // callbacks is detached.
        onViewDestroyed();
        onDestroyBinding();
        super.onDestroyView();
    }

    /**
     * Hooks with empty defaults, called from onAttach, onCreate, onViewCreated and onDestroyView
     * in the order given there. The add and remove hooks come in pairs, so a screen that overrides
     * one should override the other.
     */
    public void onAttachedToActivity() {}
    public void initEntryId() {}
    public void initAdapter() {}
    public void addListeners() {}
    public void removeListeners() {}
    public void addSdkListener() {}
    public void removeSdkListener() {}
    public void addSinkListener() {}
    public void removeSinkListener() {}
    public void onViewDestroyed() {}
    public void onDestroyBinding() {}

    @Nullable
    private ZoomCCVideoService videoService() {
        // Null when no service is registered for entryId, or when the one found is not a
        // ZoomCCVideoService.
        ZoomCCService service = ZoomCCInterface.INSTANCE.findZoomCCService(entryId);
        return service instanceof ZoomCCVideoService ? (ZoomCCVideoService) service : null;
    }

    /** The activity's video view model of this entry, shared by the screens of the engagement. */
    public CCVideoViewModel videoViewModel() {
        // Scoped to the activity: the first call creates the model with this screen's entryId.
        // Later calls from any screen of the activity get that same instance, because the factory
        // is used only on creation. Throws when the screen is not attached.
        return new ViewModelProvider(requireActivity(), new VideoViewModelFactory(entryId, requireActivity()))
                .get(CCVideoViewModel.class);
    }

    /**
     * getVideoViewModel, viewModel and transcriptViewModel are aliases; all return the one
     * CCVideoViewModel.
     */
    public CCVideoViewModel getVideoViewModel() {
        return videoViewModel();
    }

    public CCVideoViewModel viewModel() {
        return videoViewModel();
    }

    public CCVideoViewModel transcriptViewModel() {
        return videoViewModel();
    }

    /** The activity's state of the engagement: ended, transferred, left, ... */
    public VideoSessionStateViewModel engagementViewModel() {
        // Built by the default factory and shared by all screens of the activity.
        return new ViewModelProvider(requireActivity()).get(VideoSessionStateViewModel.class);
    }

    @Nullable
    public ZoomVideoSDKSession session() {
        // Null while the SDK has no session, so callers must check.
        return ZoomVideoSDK.getInstance().getSession();
    }

    /**
     * getSession and currentSession are aliases of session.
     */
    @Nullable
    public ZoomVideoSDKSession getSession() {
        return session();
    }

    @Nullable
    public ZoomVideoSDKSession currentSession() {
        return session();
    }

    @Nullable
    public ZoomVideoSDKUser mySelf() {
        ZoomVideoSDKSession session = session();
        // Null when there is no session, as well as when the session reports no own user.
        return session == null ? null : session.getMySelf();
    }

    @Nullable
    public ZoomVideoSDKUser getMySelf() {
        return mySelf();
    }

    @Nullable
    public List<ZoomVideoSDKUser> remoteUsers() {
        ZoomVideoSDKSession session = session();
        // Null without a session; getOtherUsers is an alias.
        return session == null ? null : session.getRemoteUsers();
    }

    @Nullable
    public List<ZoomVideoSDKUser> getOtherUsers() {
        return remoteUsers();
    }

    @Nullable
    public ZoomVideoSDKLiveTranscriptionHelper transcriptionHelper() {
        // Read from the SDK instance directly, so it does not depend on session() here; it may
        // still be null.
        return ZoomVideoSDK.getInstance().getLiveTranscriptionHelper();
    }

    @Nullable
    public ZoomVideoSDKLiveTranscriptionHelper getTranscriptionHelper() {
        return transcriptionHelper();
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and requires the screen to
     * be attached.
     */
    public int checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        // The outcome arrives in this fragment's onRequestPermissionsResult with the same
        // requestCode.
        requestPermissions(permissions, requestCode);
    }

    /** Navigates only when the current destination knows the action. */
    public void navigate(NavDirections directions) {
        // NavController.navigate throws IllegalArgumentException for an action the current
        // destination lacks, for example when a second tap arrives after the first one has already
        // navigated. Such calls are ignored silently here.
        NavController navController = NavHostFragment.findNavController(this);
        if (navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getAction(directions.getActionId()) != null) {
            navController.navigate(directions);
        }
    }

    /** Goes back one screen; with nothing left to go back to, the video flow ends. */
    public void navigateBack() {
        // popBackStack returns false when there is nothing to pop, so leaving the first screen of
        // the graph ends the flow.
        if (!NavHostFragment.findNavController(this).popBackStack()) {
            finishVideoFlow();
        }
    }

    /**
     * Alias of navigateBack.
     */
    public void dismissPage() {
        navigateBack();
    }

    /** The preview closes once the video has ended, so the flow ends with it. */
    public void dismissPreview() {
        finishVideoFlow();
    }

    /** Ends the video flow: the in-video flag is cleared and the host activity closes. */
    public void finishVideoFlow() {
        // The flag is cleared first, even when the screen is already detached and has no activity
        // to finish.
        ZoomCCInterface.INSTANCE.setIsInVideo(false);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Alias of finishVideoFlow.
     */
    public void finishVideo() {
        finishVideoFlow();
    }

    /** Withdraws the engagement's pending video request. */
    public void cancelVideoRequest() {
        // No-op when the entry has no video service.
        ZoomCCVideoService service = videoService();
        if (service != null) {
            service.endVideo();
        }
    }

    /**
     * Screens that register this fragment as a view's click listener override this; the default
     * ignores clicks.
     */
    @Override public void onClick(View v) {}

    // CCIMLoginSink
    @Override public void onLoginResult(@NonNull String entryId, @Nullable CCLoginResult loginResult) {}
    /**
     * Login sink callbacks carry the entry id they concern, so an override should compare it with
     * entryId before acting.
     */
    @Override public void onIMStatus(@NonNull String entryId, @Nullable IMStatus status) {}
    @Override public void onIMError(@NonNull String entryId, int error, long detailResult) {}

    // CCVideoSink; the screens that need no engagement id override the short forms.
    @Override public void onVideoEnded(@NonNull String appKey, @NonNull String engagementId) {}
    /**
     * The two onVideoEnded overloads differ in what they carry, a bare engagement id or a
     * CCVideoEngagementEnd, so a screen may need to override both.
     */
    @Override public void onVideoEnded(@NonNull String appKey, @NonNull CCVideoEngagementEnd engagementEnd) {}
    @Override public void onReceiveVideoAccepted(@NonNull String appKey, @NonNull JoinVideoInfo joinVideoInfo) {}
    @Override public void onReceiveDropInVideoAccepted(@NonNull String appKey, @NonNull JoinVideoInfo joinVideoInfo) {}
    /**
     * Forwards to the argument-less onVideoStarted. An override of this form that doesn't call
     * super skips the short one.
     */
    @Override public void onVideoStarted(@NonNull String engagementId) {
        onVideoStarted();
    }
    public void onVideoStarted() {}
    @Override public void onEndVideo(@NonNull String appKey, @NonNull String reqId, long result) {}
    @Override public void onGetRejoinLink(@NonNull String appKey, @NonNull String reqId, long result, @NonNull String rejoinLink) {}
    @Override public void onVideoGobackToWaitingRoom(@NonNull String appKey, @NonNull WaitingRoomInfo waitingRoomInfo) {}
    /**
     * The remaining video sink callbacks carry the appKey rather than the entry id, and all of
     * them do nothing by default.
     */
    @Override public void onVideoTransfered(@NonNull String appKey, boolean blind) {}
    @Override public void onVideoInstruction(@NonNull String appKey, @NonNull List<CCVideoInstruction> instructions) {}
    @Override public void onVideoRouteToEnded(@NonNull String appKey, @NonNull String engagementId) {}
    @Override public void onVideoWaitingRoomEWT(@NonNull String appKey, @NonNull ZCCWaitingRoomEWT waitingRoomEWT) {}
    @Override public void onVideoDropInVideo(@NonNull String appKey, @NonNull String dropInSupervisorName) {}
    @Override public void onVideoDropInChat(@NonNull String appKey, @NonNull String dropInSupervisorName) {}
    @Override public void onVideoDropInVideoSupervisorLeave(@NonNull String appKey, @NonNull String dropInSupervisorName) {}

    // ZoomCCVideoListener
    @Override public void onLoginStatus(@Nullable IMStatus status) {}
    /**
     * Callbacks of the entry's video service, which is registered in onViewCreated and removed in
     * onDestroyView.
     */
    @Override public void onClientEvent(@NonNull ClientEvent event) {}
    @Override public void onEngagementStart(@NonNull String engagementId) {}
    @Override public void onEngagementEnd(@NonNull String engagementId) {}
    /**
     * This is not the SDK's onError(int) below; the two come from different interfaces and are
     * overridden separately.
     */
    @Override public void onError(int error, long detail, @NonNull String description) {}
    @Override public void unreadMsgCountChanged(int count) {}

    // ZoomVideoSDKDelegate
    public void onUserShareStatusChanged() {}
    /**
     * SDK delegate callbacks reach a screen only if its addSdkListener registers it, because the
     * base class never adds itself to the SDK.
     */
    @Override public void onSessionJoin() {}
    @Override public void onSessionLeave() {}
    @Override public void onError(int errorCode) {}
    @Override public void onUserJoin(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList) {}
    @Override public void onUserLeave(ZoomVideoSDKUserHelper helper, List<ZoomVideoSDKUser> userList) {}
    @Override public void onUserVideoStatusChanged(ZoomVideoSDKVideoHelper helper, List<ZoomVideoSDKUser> userList) {}
    /**
     * onMultiCameraStreamStatusChanged comes in two forms, one with a raw data pipe and one with a
     * video canvas.
     */
    @Override public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKRawDataPipe rawDataPipe) {}
    @Override public void onMultiCameraStreamStatusChanged(ZoomVideoSDKMultiCameraStreamStatus status, ZoomVideoSDKUser user, ZoomVideoSDKVideoCanvas videoCanvas) {}
    @Override public void onUserAudioStatusChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> userList) {}
    /**
     * Forwards to the argument-less onUserShareStatusChanged hook, dropping the helper, user and
     * status.
     */
    @Override public void onUserShareStatusChanged(ZoomVideoSDKShareHelper helper, ZoomVideoSDKUser user, ZoomVideoSDKShareStatus status) {
        onUserShareStatusChanged();
    }
    @Override public void onLiveStreamStatusChanged(ZoomVideoSDKLiveStreamHelper helper, ZoomVideoSDKLiveStreamStatus zoomVideoSDKLiveStreamStatus) {}
    @Override public void onChatNewMessageNotify(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatMessage messageItem) {}
    @Override public void onChatDeleteMessageNotify(ZoomVideoSDKChatHelper helper, String msgID, ZoomVideoSDKChatMessageDeleteType deleteBy) {}
    @Override public void onChatPrivilegeChanged(ZoomVideoSDKChatHelper helper, ZoomVideoSDKChatPrivilegeType currentPrivilege) {}
    @Override public void onUserHostChanged(ZoomVideoSDKUserHelper helper, ZoomVideoSDKUser user) {}
    @Override public void onUserManagerChanged(ZoomVideoSDKUser user) {}
    @Override public void onUserNameChanged(ZoomVideoSDKUser user) {}
    @Override public void onMixedAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {}
    @Override public void onOneWayAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData, ZoomVideoSDKUser user) {}
    @Override public void onShareAudioRawDataReceived(ZoomVideoSDKAudioRawData rawData) {}
    @Override public void onSendFileStatus(ZoomVideoSDKSendFile file, ZoomVideoSDKFileTransferStatus status) {}
    @Override public void onReceiveFileStatus(ZoomVideoSDKReceiveFile file, ZoomVideoSDKFileTransferStatus status) {}
    @Override public void onUserActiveAudioChanged(ZoomVideoSDKAudioHelper helper, List<ZoomVideoSDKUser> list) {}
    /**
     * The password handlers go unused unless a screen overrides these callbacks.
     */
    @Override public void onSessionNeedPassword(ZoomVideoSDKPasswordHandler handler) {}
    @Override public void onSessionPasswordWrong(ZoomVideoSDKPasswordHandler handler) {}
    @Override public void onMicSpeakerVolumeChanged(int micVolume, int speakerVolume) {}
    @Override public void onCommandReceived(ZoomVideoSDKUser remoteUser, String strCmd) {}
    @Override public void onCommandChannelConnectResult(boolean isSuccess) {}
    @Override public void onCloudRecordingStatus(ZoomVideoSDKRecordingStatus status, ZoomVideoSDKRecordingConsentHandler handler) {}
    @Override public void onHostAskUnmute() {}
    @Override public void onUserVideoNetworkStatusChanged(ZoomVideoSDKNetworkStatus status, ZoomVideoSDKUser user) {}
    @Override public void onShareCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason failReason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view) {}
    @Override public void onVideoCanvasSubscribeFail(ZoomVideoSDKVideoSubscribeFailReason failReason, ZoomVideoSDKUser pUser, ZoomVideoSDKVideoView view) {}
    @Override public void onTestMicStatusChanged(ZoomVideoSDKTestMicStatus status) {}
    @Override public void onCallCRCDeviceStatusChanged(ZoomVideoSDKCRCCallStatus status) {}
    @Override public void onCalloutJoinSuccess(ZoomVideoSDKUser helper, String phoneNumber) {}
    @Override public void onInviteByPhoneStatus(ZoomVideoSDKPhoneStatus status, ZoomVideoSDKPhoneFailedReason reason) {}
    @Override public void onUserRecordingConsent(ZoomVideoSDKUser user) {}
    @Override public void onLiveTranscriptionStatus(ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionStatus status) {}
    @Override public void onLiveTranscriptionMsgInfoReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {}
    @Override public void onOriginalLanguageMsgReceived(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionMessageInfo messageInfo) {}
    @Override public void onLiveTranscriptionMsgError(ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage spokenLanguage, ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage transcriptLanguage) {}
    /**
     * Proxy and certificate notifications also arrive here and are ignored by default.
     */
    @Override public void onProxySettingNotification(ZoomVideoSDKProxySettingHandler handler) {}
    @Override public void onSSLCertVerifiedFailNotification(ZoomVideoSDKSSLCertificateInfo info) {}
    @Override public void onCameraControlRequestResult(ZoomVideoSDKUser user, boolean approved) {}
    @Override public void onLiveTranscriptionMsgReceived(String text, ZoomVideoSDKUser user, ZoomVideoSDKLiveTranscriptionHelper.ZoomVideoSDKLiveTranscriptionOperationType operationType) {}
    @Override public void onAnnotationPrivilegeChange(boolean enable, ZoomVideoSDKUser user) {}
    @Override public void onAnnotationHelperCleanUp(ZoomVideoSDKAnnotationHelper helper) {}
}
