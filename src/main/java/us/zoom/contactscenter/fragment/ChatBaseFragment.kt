/*
 * Gives chat screens one base that receives IM session callbacks, login callbacks and file
 * transfer progress for a contact-center entry, with every callback left as an empty body.
 * Subclasses override only the events they handle, and the rest are ignored. Each session and
 * login callback carries an entryId. getIMStatus uses that same kind of id to find the matching
 * service and read its IM status. onReset is an open hook that does nothing unless a subclass
 * overrides it.
 */
package us.zoom.contactscenter.fragment

import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.CCIMQuickReplyInteractiveResponse
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCSettings
import us.zoom.contactscenter.CCTypingIndicatorInfo
import us.zoom.contactscenter.CCUpgradeToVideoResultInfo
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.ContactCenterMgrImpl
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.download.FileTransferListener

/**
 * Abstract and implementing all three listener interfaces at once, so a concrete chat fragment
 * compiles without writing the many callbacks it has no use for.
 */
internal abstract class ChatBaseFragment : BaseFragment(), CCIMSessionSink.ICCIMSessionListener,
    CCIMLoginSink.ICCIMLoginListener, FileTransferListener {
    /**
     * The session callbacks from here through onUpgradeToVideoResult do nothing by default.
     * Several parameters are nullable (status, loginResult, msgs, userProfiles, info, requestId,
     * msgId), so any override must handle null before using them.
     */
    override fun OnMsgFailed(entryId: String, result: Long, reqId: String) {

    }

    override fun OnMsgSent(entryId: String, result: Long, reqId: String, msg: CCIImMsg) {

    }

    override fun OnPostDeviceInfo(entryId: String, result: Long, reqId: String) {
    }

    override fun OnProgressUpdate(entryId: String, reqId: String, current: Long, total: Long) {

    }

    override fun OnSendFormAction(entryId: String, result: Long, reqId: String) {
    }

    override fun OnSettingsUpdated(entryId: String, settings: CCSettings) {
    }

    override fun onChatEnded(entryId: String, engagementId: String) {
    }

    override fun onChatStarted(entryId: String, engagementId: String) {
    }

    override fun onFileUploadFailed(entryId: String, result: Long, requestId: String) {
    }

    override fun onFileUploaded(entryId: String, result: Long, requestId: String, fileKey: String) {
    }

    override fun onGetDynamicFormInfos(entryId: String, reqId: String, msgId: String, result: Long, formList: MutableList<IMFormInfo>) {
    }

    override fun onGetFileUrl(entryId: String, result: Long, requestId: String?, msgId: String?, urlMap: Map<String, String>) {
    }

    override fun onGetHistoryMsgList(entryId: String, requestId: String?, result: Long, msgs: MutableList<CCIImMsg>?, hasMore: Boolean) {
    }

    override fun onGetUploadFileInfo(entryId: String, result: Long) {
    }

    override fun onIMError(entryId: String, error: Int, detailResult: Long) {
    }

    override fun onIMStatus(entryId: String, status: IMStatus?) {
    }

    override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {
    }

    override fun onMsgReceived(entryId: String, msgs: MutableList<CCIImMsg>?) {
    }

    override fun onPostForm(entryId: String, result: Long, reqId: String) {
    }

    override fun onReceiveParticipantList(entryId: String, userProfiles: MutableList<CCUserProfile>?) {
    }

    override fun onReceiveQuickReplyInteractResponse(
        entryId: String,
        response: CCIMQuickReplyInteractiveResponse
    ) {
    }

    override fun onTypingIndicator(entryId: String, result: Long) {
    }

    override fun onTypingIndicatorReceived(entryId: String, info: CCTypingIndicatorInfo?) {
    }

    override fun onUpdateDataSource(entryId: String) {
    }

    override fun onUpgradeToVideoResult(
        entryId: String,
        result: Long,
        reqId: String,
        upgradeToVideoResultInfo: CCUpgradeToVideoResultInfo
    ) {
    }

    /**
     * The file transfer callbacks are keyed by msgId and fileKey rather than entryId, so these
     * arguments alone do not tell an override which entry a transfer belongs to. localPath on
     * completion and erroInfo on error may be null.
     */
    override fun onStart(msgId: String, fileKey: String) {

    }

    override fun onProgress(msgId: String, fileKey: String, currentLength: Long, totalLength: Long) {

    }

    override fun onComplete(msgId: String, fileKey: String, localPath: String?) {

    }

    override fun onCancel(msgId: String, fileKey: String) {

    }

    override fun onError(msgId: String, fileKey: String, erroInfo: String?) {

    }

    /**
     * Open so that subclasses can clear their own state on reset; the base version has no effect.
     */
    open fun onReset() {
    }

    /**
     * Finds the service registered for entryId and returns its IM status as an Int. The cast
     * requires that service to be a ContactCenterMgrImpl, and any other type makes it throw a
     * ClassCastException.
     */
    fun getIMStatus(entryId: String): Int {
        return (ZoomCCInterface.findZoomCCService(entryId) as ContactCenterMgrImpl).getIMStatus()
    }

    companion object {
        const val TAG = "CCChatBaseFragment"
    }
}
