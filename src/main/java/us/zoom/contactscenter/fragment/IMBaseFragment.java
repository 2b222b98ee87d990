/*
 * Gives chat sub-screens a fixed order of setup and teardown around the view. On creation, clicks
 * are set up before the session listener. On destruction, the listener is removed before the
 * binding is released, and both happen before the superclass tears down the view. Every session
 * callback has an empty body here, so a subclass that registers itself overrides only the events
 * it uses, and the others are dropped. The four hooks are no-ops, so a subclass that registers in
 * registerSessionListener must also unregister in unregisterSessionListener, because nothing here
 * does it.
 */
package us.zoom.contactscenter.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import us.zoom.contactscenter.CCIImMsg;
import us.zoom.contactscenter.CCIMQuickReplyInteractiveResponse;
import us.zoom.contactscenter.CCIMSessionSink;
import us.zoom.contactscenter.CCSettings;
import us.zoom.contactscenter.CCTypingIndicatorInfo;
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo;
import us.zoom.contactscenter.CCUserProfile;
import us.zoom.contactscenter.IMFormInfo;
import us.zoom.contactscenter.app.BaseFragment;

/**
 * Base of the screens that a chat opens over itself (file viewer, verification code). It is a
 * listener of the chat session with empty callbacks that the screens override; after
 * BaseFragment's hooks it sets up the screen's clicks and session listener once the view exists,
 * and removes the listener and releases the binding when the view goes. Written in Java so that the screens may override the
 * session's list callbacks with whichever list types they need.
 */
public abstract class IMBaseFragment extends BaseFragment implements CCIMSessionSink.ICCIMSessionListener {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        registerSessionListener();
    }

    @Override
    public void onDestroyView() {
        // The listener goes first, so no session callback reaches a screen whose binding has
        // already been released.
        unregisterSessionListener();
        onDestroyBinding();
        super.onDestroyView();
    }

    public void setupClickListeners() {}
    public void registerSessionListener() {}
    public void unregisterSessionListener() {}
    public void onDestroyBinding() {}

    /** Closes this screen and goes back to the chat; with nothing to go back to, the activity closes. */
    public void closeFragment() {
        // BaseFragment.dismissFragment decides how the screen actually closes; this only gives
        // subclasses a name for it.
        dismissFragment();
    }

    /**
     * None of these bodies checks the entry id. A subclass that overrides one and should react
     * only to its own chat must compare entryId itself.
     */
    @Override public void onChatStarted(@NonNull String entryId, @NonNull String engagementId) {}
    @Override public void onChatEnded(@NonNull String entryId, @NonNull String engagementId) {}
    @Override public void onReceiveParticipantList(@NonNull String entryId, @Nullable List<CCUserProfile> userProfiles) {}
    @Override public void onMsgReceived(@NonNull String entryId, @Nullable List<CCIImMsg> msgs) {}
    @Override public void onGetHistoryMsgList(@NonNull String entryId, @Nullable String requestId, long result, @Nullable List<CCIImMsg> msgs, boolean hasMore) {}
    @Override public void onTypingIndicator(@NonNull String entryId, long result) {}
    @Override public void onTypingIndicatorReceived(@NonNull String entryId, @Nullable CCTypingIndicatorInfo info) {}
    @Override public void OnMsgSent(@NonNull String entryId, long result, @NonNull String reqId, @NonNull CCIImMsg msg) {}
    @Override public void OnMsgFailed(@NonNull String entryId, long result, @NonNull String reqId) {}
    @Override public void OnSendFormAction(@NonNull String entryId, long result, @NonNull String reqId) {}
    @Override public void onFileUploaded(@NonNull String entryId, long result, @NonNull String requestId, @NonNull String fileKey) {}
    @Override public void onFileUploadFailed(@NonNull String entryId, long result, @NonNull String requestId) {}
    @Override public void onUpgradeToVideoResult(@NonNull String entryId, long result, @NonNull String reqId, @NonNull CCUpgradeToVideoResultInfo upgradeToVideoResultInfo) {}
    @Override public void onReceiveQuickReplyInteractResponse(@NonNull String entryId, @NonNull CCIMQuickReplyInteractiveResponse response) {}
    @Override public void OnProgressUpdate(@NonNull String entryId, @NonNull String reqId, long current, long total) {}
    @Override public void onGetUploadFileInfo(@NonNull String entryId, long result) {}
    @Override public void OnSettingsUpdated(@NonNull String entryId, @NonNull CCSettings settings) {}
    @Override public void onUpdateDataSource(@NonNull String entryId) {}
    @Override public void OnPostDeviceInfo(@NonNull String entryId, long result, @NonNull String reqId) {}
    @Override public void onGetFileUrl(@NonNull String entryId, long result, @Nullable String requestId, @Nullable String msgId, @NonNull Map<String, String> urlMap) {}
    @Override public void onGetDynamicFormInfos(@NonNull String entryId, @NonNull String reqId, @NonNull String msgId, long result, @NonNull List<IMFormInfo> formList) {}
    @Override public void onPostForm(@NonNull String entryId, long result, @NonNull String reqId) {}
}
