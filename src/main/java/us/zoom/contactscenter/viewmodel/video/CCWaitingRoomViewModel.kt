/*
 * Keeps the waiting-room screen state for one entry id as LiveData that the UI observes and feeds
 * through the setters. Room info, instruction and EWT are seeded from VideoDataRepository at
 * construction and removed from it in onCleared. A route-to instruction is forwarded into roomInfo
 * through a mediator source, and IM status changes recompute errorVisible. Drop-in accept and
 * reject calls reach the video service only when it reports a login, and the download helpers
 * resolve a local file path on the IO dispatcher and post it back to the slide or ringtone
 * LiveData.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.exoplayer2.PlaybackException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoRouteToAttr
import us.zoom.contactscenter.FileContent
import us.zoom.contactscenter.WaitingRoomInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.common.AgentInviteInfo as SessionInfo
import us.zoom.contactscenter.common.CustomizedFileInfo as MediaListInfo
import us.zoom.contactscenter.common.UserInviteMeetingOrChatInfo as UserInfo
import us.zoom.contactscenter.common.WaitingRoomPanelInfo as PanelInfo
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.download.DownloadUtil
import us.zoom.contactscenter.other.SingleLiveEvent

/**
 * entryId is the key for every VideoDataRepository read in init and every removal in onCleared.
 */
class CCWaitingRoomViewModel(private val entryId: String) : ViewModel() {
    companion object {
        const val TAG = "CCWaitingRoomViewModel"
        const val SLIDE_PATH_KEY = "KEY_SLIDE_PATH"
        const val RING_TONE_AUDIO_KEY = "KEY_RING_TONE_AUDIO"
        const val ROOM_INFO_KEY = "KEY_ROOM_INFO"
        const val INSTRUCTION_KEY = "KEY_INSTRUCTION"
        const val SMALL_VIDEO_USER_ID_KEY = "KEY_SMALL_VIDEO_USER_ID"
        const val COLLECT_INPUT_INSTRUCTION_KEY = "KEY_COLLECT_INPUT_INSTRUCTION"
        const val COLLECT_INPUT_NAV_KEY = "KEY_COLLECT_INPUT_NAV"
    }

    fun onPanelClosed() {

    }

    private val slidePath = MutableLiveData<String>()
    private val ringtoneAudioPath = MutableLiveData<String?>()
    private val roomInfo = MediatorLiveData<WaitingRoomInfo>()
    private val instruction = MediatorLiveData<CCVideoInstruction>()
    private val ewt = MutableLiveData<ZCCWaitingRoomEWT>()
    private val infoMessage = SingleLiveEvent<String>()
    private val playbackError = MutableLiveData<PlaybackException?>()
    private val errorVisible = MediatorLiveData<Boolean?>()
    private val imStatus = MutableLiveData<IMStatus?>()
    private val panelInfo = MediatorLiveData<PanelInfo>()
    private val mediaListInfo = MediatorLiveData<MediaListInfo>()
    private val sessionInfo = MediatorLiveData<SessionInfo>()
    private val userInfo = MediatorLiveData<UserInfo>()

    /**
     * postValue lets this be called from any thread; several posts before the main thread runs
     * collapse to the last one.
     */
    fun setImStatus(status: IMStatus?) {
        imStatus.postValue(status)
    }

    fun setMediaListInfo(info: MediaListInfo?) {
        mediaListInfo.value = info
    }

    fun setPanelInfo(info: PanelInfo?) {
        panelInfo.value = info
    }

    fun setSessionInfo(info: SessionInfo?) {
        sessionInfo.value = info
    }

    fun setUserInfo(info: UserInfo?) {
        userInfo.value = info
    }

    fun setPlaybackError(error: PlaybackException?) {
        playbackError.value = error
    }

    /**
     * Uses postValue because download() calls this from a Dispatchers.IO coroutine, where setValue
     * would throw.
     */
    fun setSlidePath(path: String?) {
        slidePath.postValue(path)
    }

    fun setRingtoneAudioPath(path: String?) {
        ringtoneAudioPath.postValue(path)
    }

    fun setRoomInfo(info: WaitingRoomInfo?) {
        roomInfo.value = info
    }

    fun setEwt(info: ZCCWaitingRoomEWT?) {
        ewt.value = info
    }

    fun getPanelInfoLiveData(): LiveData<PanelInfo> {
        return panelInfo
    }

    fun getMediaListInfoLiveData(): LiveData<MediaListInfo> {
        return mediaListInfo
    }

    fun getSessionInfoLiveData(): LiveData<SessionInfo> {
        return sessionInfo
    }

    fun getUserInfoLiveData(): LiveData<UserInfo> {
        return userInfo
    }

    fun getErrorVisibleLiveData(): LiveData<Boolean?> {
        return errorVisible
    }

    fun getImStatusLiveData(): LiveData<IMStatus?> {
        return imStatus
    }

    fun getSlidePathLiveData(): LiveData<String> {
        return slidePath
    }

    /**
     * Returns the mutable instance, so holders can write the error without going through
     * setPlaybackError.
     */
    fun getPlaybackErrorLiveData(): MutableLiveData<PlaybackException?> {
        return playbackError
    }

    fun getRingtoneAudioPathLiveData(): LiveData<String?> {
        return ringtoneAudioPath
    }

    fun getRoomInfoLiveData(): LiveData<WaitingRoomInfo> {
        return roomInfo
    }

    fun getInstructionLiveData(): LiveData<CCVideoInstruction> {
        return instruction
    }

    fun getEwtLiveData(): LiveData<ZCCWaitingRoomEWT> {
        return ewt
    }

    fun getInfoMessageLiveData(): SingleLiveEvent<String> {
        return infoMessage
    }

    fun showInfoMessage(string: String) {
        infoMessage.value = string
    }

    /**
     * The defaults read the current values, so a no-argument call recomputes from stored state.
     * The result is true only for a connected IM status together with a non-null error whose code
     * is 2001. For example, Connected with a null error gives false.
     */
    fun updateErrorVisibility(
        imStatus: IMStatus? = this.imStatus.value,
        playError: PlaybackException? = playbackError.value
    ) {
        errorVisible.value =
            imStatus == IMStatus.IMStatusConnected && playError != null && playError.errorCode == 2001
    }

    /**
     * Only a RouteTo instruction whose attr is a CCVideoRouteToAttr changes roomInfo. A null
     * instruction, any other type or any other attr class leaves it as it is.
     */
    fun handleInstruction(instruction: CCVideoInstruction?) {
        if (instruction != null && instruction.type == ICCVideoInstructionType.ICCVideoInstructionTypeRouteTo) {
            val attr = instruction.attr as? CCVideoRouteToAttr
            if (attr != null) {
                setRoomInfo(attr.waitingRoomInfo)
            }
        }
    }

    /**
     * Seeding happens before addSource. When roomInfo becomes active, the mediator delivers the
     * already-set instruction, which can then replace the seeded room info with the route-to's
     * room info.
     */
    init {
        VideoDataRepository.getWaitingRoomInfo(entryId)?.let {
            roomInfo.value = it
        }
        VideoDataRepository.getInstruction(entryId)?.let {
            instruction.value = it
        }
        VideoDataRepository.getWaitingRoomEwt(entryId)?.let {
            ewt.value = it
        }
        
        roomInfo.addSource(instruction){
            handleInstruction(it)
        }
        // Only the IM status is passed in; the playback error falls back to the current
        // playbackError value.
        errorVisible.addSource(imStatus){
            updateErrorVisibility(it)
        }
    }

    /**
     * Drops this entry's cached room info, instruction and EWT from the repository, so they live
     * only as long as this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        VideoDataRepository.removeWaitingRoomInfo(entryId)
        VideoDataRepository.removeInstruction(entryId)
        VideoDataRepository.removeWaitingRoomEwt(entryId)
    }

    /**
     * Nothing happens unless the service reports a login and is a CCVideoMgrImpl; the result code
     * is ignored.
     */
    fun dropInChatReject() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInChatReject { code -> }
        }
    }

    /**
     * successOperate runs only for result code 0, and failOperate runs for any other code. If the
     * service is not logged in or is not a CCVideoMgrImpl, neither callback runs.
     */
    fun dropInChatAccept(successOperate: () -> Unit, failOperate: () -> Unit) {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInChatAccept { code ->
                if (code == 0L) {
                    successOperate()
                } else {
                    failOperate()
                }
            }
        }
    }

    fun dropInVideoReject() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInVideoReject { appKey, reqId, result -> }
        }
    }

    /**
     * Like the reject path, this is a no-op when the service is not logged in or is not a
     * CCVideoMgrImpl, and every callback argument is ignored.
     */
    fun dropInVideoAccept() {
        val zoomCCVideoService = ZoomCCInterface.getZoomCCVideoService()
        if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInVideoAccept { appKey, reqId, result, joinVideoInfo -> }
        }
    }

    /**
     * Resolves the path off the main thread and posts it. A null fileContent posts nothing, so the
     * previous slide path stays.
     */
    fun download(fileContent: FileContent?) {
        viewModelScope.launch(Dispatchers.IO) {
            fileContent?.let {
                val path = DownloadUtil.instance().getDownloadFilePath(it.signedUrl)
                setSlidePath(path)
            }
        }
    }

    /**
     * Unlike download(), a missing file or signed URL also clears the ringtone path.
     */
    fun downloadRingtoneAudio(fileContent: FileContent?) {
        viewModelScope.launch(Dispatchers.IO) {
            fileContent?.let {
                val path = DownloadUtil.instance().getDownloadFilePath(it.signedUrl)
                setRingtoneAudioPath(path)
            }

            // This runs after the lookup above. A file with a null signedUrl still posts null
            // last, so null is the value observers get.
            if (fileContent?.signedUrl == null) {
                setRingtoneAudioPath(null)
            }
        }
    }


}
