package us.zoom.contactscenter.viewmodel.video

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import base.VideoSDKListenerViewModel
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCUserProfile
import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.MeetingOptions
import us.zoom.contactscenter.VideoPreviewSettings
import us.zoom.contactscenter.VideoSpokenLanguageInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.ZoomCCService
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.common.RecordingPromptInfo as CCRecordingState
import us.zoom.contactscenter.data.ICCUserType
import us.zoom.contactscenter.data.TranscriptMessageItem
import us.zoom.contactscenter.data.UserInfo
import us.zoom.contactscenter.data.VideoInfo
import us.zoom.contactscenter.data.getUserInfoForSdkUser
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKRecordingStatus
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKShareHelper
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import talrarix.findUserById
import talrarix.isMySelf
import talrarix.isShareActive
import talrarix.isVideoOn

/**
 * Owns the state of the video screen. Most values sit in the SavedStateHandle so they survive
 * process death. Users are restored by userID through the SDK session, so they come back as null
 * when no session exists at construction.
 */
class CCVideoViewModel(val entryId: String, val savedStateHandle: SavedStateHandle) :
    VideoSDKListenerViewModel() {

    private val _initParams = savedStateHandle.getLiveData<CCSDKInitParams>(INIT_PARAMS_KEY)
    val initParams: LiveData<CCSDKInitParams> = _initParams

    private val _joinVideoInfo = savedStateHandle.getLiveData<JoinVideoInfo>(JOIN_VIDEO_INFO_KEY)
    val joinVideoInfo: LiveData<JoinVideoInfo> = _joinVideoInfo

    private val _videoPreviewSettings = savedStateHandle.getLiveData<VideoPreviewSettings?>(VIDEO_PREVIEW_SETTINGS_KEY)
    val videoPreviewSettings: LiveData<VideoPreviewSettings?> =
        _videoPreviewSettings

    /**
     * A merge of above [initParams], [joinVideoInfo] and [videoPreviewSettings]
     */
    private val _meetingOptions =
        MediatorLiveData<MeetingOptions>().apply {
            // Each source passes in its new value, and the other two are taken from their current
            // values. MeetingOptions is only emitted once all three are non-null.
            addSource(_joinVideoInfo) { updateMeetingOptions(joinVideoInfo = it) }
            addSource(_videoPreviewSettings) { updateMeetingOptions(videoPreviewSettings = it) }
            addSource(_initParams) { updateMeetingOptions(initParams = it) }
        }
    val meetingOptions: LiveData<MeetingOptions> = _meetingOptions

    /**
     * The recording policy of the latest [joinVideoInfo].
     */
    private val _recordingPolicy = MediatorLiveData<CCVideoRecordingPolicy>().apply {
        addSource(_joinVideoInfo) { updateRecordingPolicy(it) }
    }
    val recordingPolicy: LiveData<CCVideoRecordingPolicy> = _recordingPolicy

    /**
     * Starts from the saved value, which is null on first launch. It is then overwritten with
     * localVideoOn every time meetingOptions emits, so a manual toggle lasts only until one of the
     * three option sources changes.
     */
    private val _myVideoOn = MediatorLiveData<Boolean>().apply {
        value = savedStateHandle.get<Boolean>(MYSELF_VIDEO_KEY)
        addSource(_meetingOptions) {
            _meetingOptions.value?.let { setMyVideoOn(it.localVideoOn) }
        }
    }
    val myVideoOn: LiveData<Boolean> = _myVideoOn

    /**
     * Defaults to true when no value was saved.
     */
    private val _myAudioOn = savedStateHandle.getLiveData<Boolean>(MYSELF_AUDIO_KEY, true)
    val myAudioOn: LiveData<Boolean> = _myAudioOn

    private val _recordingStatus = savedStateHandle.getLiveData<ZoomVideoSDKRecordingStatus>(
        RECORDING_STATUS_KEY
    )
    val recordingStatus: LiveData<ZoomVideoSDKRecordingStatus> = _recordingStatus

    private val _sharingUser = MutableLiveData<ZoomVideoSDKUser?>().apply {
        // Resolves the saved userID against the live session. This is null when there is no
        // session or no saved id.
        value = session?.let {
            it.findUserById(savedStateHandle.get<String>(CURRENT_SHARING_USER_ID_KEY))
        }
    }
    val sharingUser: LiveData<ZoomVideoSDKUser?> = _sharingUser

    private val _activeUser = MutableLiveData<ZoomVideoSDKUser?>().apply {
        value = session?.let {
            it.findUserById(savedStateHandle.get<String>(CURRENT_ACTIVE_USER_ID_KEY))
        }
    }
    val activeUser: LiveData<ZoomVideoSDKUser?> = _activeUser

    /**
     * Holds the picture-in-picture user. A sharing user wins over the active user. With neither
     * set, it falls back to the first remote user, then to myself.
     */
    private val _pipUser = MediatorLiveData<ZoomVideoSDKUser?>().apply {
        value = session?.let {
            it.findUserById(savedStateHandle.get<String>(CURRENT_PIP_USER_ID_KEY))
        }
        addSource(_sharingUser) { updateUsers(sharingUser = it) }
        addSource(_activeUser) { updateUsers(activeUser = it) }
    }
    val pipUser: LiveData<ZoomVideoSDKUser?> = _pipUser

    private val _imageUri = savedStateHandle.getLiveData<Uri>(CURRENT_SHARING_PIC_KEY)
    val imageUri: LiveData<Uri> = _imageUri

    private val _spokenLanguage = savedStateHandle.getLiveData<VideoSpokenLanguageInfo>(SELECT_LANGUAGE_KEY)
    val spokenLanguage: LiveData<VideoSpokenLanguageInfo> = _spokenLanguage

    private val _availableLanguages =
        savedStateHandle.getLiveData<List<VideoSpokenLanguageInfo>>(AVAILABLE_LANGUAGES_KEY)
    val availableLanguages: LiveData<List<VideoSpokenLanguageInfo>> = _availableLanguages

    private val _messages = savedStateHandle.getLiveData<List<TranscriptMessageItem>>(TRANSCRIPT_MESSAGE_LIST_KEY)
    val messages: LiveData<List<TranscriptMessageItem>> = _messages

    private val _firstSpokenTimestamp = savedStateHandle.getLiveData<Long>(VIDEO_START_TIMESTAMP_KEY)
    val firstSpokenTimestamp: LiveData<Long> = _firstSpokenTimestamp

    private val _customIdentities = savedStateHandle.getLiveData<Map<String, String>>(USER_ID_MAP_KEY)
    val customIdentities: LiveData<Map<String, String>> = _customIdentities

    /**
     * Small video state; follows the myself video state while the small video shows myself
     * and no one else is sharing.
     */
    private val _smallVideoInfo = MediatorLiveData<VideoInfo>().apply {
        // session, mySelf and remoteUsers are getter-only properties with no backing field. They
        // can be read here even though they are declared further down.
        val user = session?.let {
            it.findUserById(savedStateHandle.get<String>(SMALL_VIDEO_USER_ID_KEY))
        }
        value = VideoInfo(user, user.isVideoOn(), user.isShareActive())
        // Myself video toggles are ignored while another user shares, so the sharer stays shown.
        // isOtherSharing is read when the toggle arrives, not when the source was added.
        addSource(_myVideoOn) { isMySelfVideoOn ->
            if (!ZoomVideoSDK.getInstance().shareHelper.isOtherSharing) {
                smallVideoInfo.value?.let { state ->
                    if (state.videoUser.isMySelf()) {
                        updateSmallVideoInfo(
                            VideoInfo(state.videoUser, isMySelfVideoOn, state.videoUser.isShareActive())
                        )
                    }
                }
            }
        }
    }
    val smallVideoInfo: LiveData<VideoInfo> = _smallVideoInfo

    /**
     * Full video state; shows myself when no user is set, and follows the myself video state
     * while it shows myself and no one else is sharing.
     */
    private val _fullVideoInfo = MediatorLiveData<VideoInfo>().apply {
        val user = session?.let {
            it.findUserById(savedStateHandle.get<String>(FULL_VIDEO_USER_ID_KEY))
        }
        value = VideoInfo(user, user.isVideoOn(), user.isShareActive())
        addSource(_myVideoOn) { isMySelfVideoOn ->
            if (!ZoomVideoSDK.getInstance().shareHelper.isOtherSharing) {
                // A null user means nobody was chosen, so the full view takes myself with the
                // incoming video state.
                if (fullVideoInfo.value?.videoUser == null) {
                    updateFullVideoInfo(
                        VideoInfo(mySelf, isMySelfVideoOn, mySelf.isShareActive())
                    )
                } else {
                    fullVideoInfo.value?.let { state ->
                        if (state.videoUser.isMySelf()) {
                            updateFullVideoInfo(
                                VideoInfo(state.videoUser, isMySelfVideoOn, state.videoUser.isShareActive())
                            )
                        }
                    }
                }
            }
        }
    }
    val fullVideoInfo: LiveData<VideoInfo> = _fullVideoInfo

    // user profiles
    private val _userProfiles = MutableLiveData<List<CCUserProfile>>()
    val userProfiles: LiveData<List<CCUserProfile>> = _userProfiles

    /**
     * Must stay below fullVideoInfo. addSource reads that property during initialization, and it
     * would still be null if this block were declared first.
     */
    private val _fullUserInfo = MediatorLiveData<UserInfo>().apply {
        // A profile update rebuilds the info even from an empty list. A state update only rebuilds
        // it once profiles are non-empty.
        addSource(_userProfiles) { profiles ->
            fullVideoInfo.value?.videoUser?.let { user ->
                setFullUserInfo(getUserInfoForSdkUser(user, profiles))
            }
        }
        addSource(fullVideoInfo) { state ->
            val profiles = userProfiles.value
            if (!profiles.isNullOrEmpty()) {
                state.videoUser?.let { user ->
                    setFullUserInfo(getUserInfoForSdkUser(user, profiles))
                }
            }
        }
    }
    val fullUserInfo: LiveData<UserInfo> = _fullUserInfo

    /**
     * Must stay below smallVideoInfo for the same initialization-order reason as fullUserInfo.
     */
    private val _smallUserInfo = MediatorLiveData<UserInfo>().apply {
        addSource(_userProfiles) { profiles ->
            smallVideoInfo.value?.videoUser?.let { user ->
                setSmallUserInfo(getUserInfoForSdkUser(user, profiles))
            }
        }
        addSource(smallVideoInfo) { state ->
            val profiles = userProfiles.value
            if (!profiles.isNullOrEmpty()) {
                state.videoUser?.let { user ->
                    setSmallUserInfo(getUserInfoForSdkUser(user, profiles))
                }
            }
        }
    }
    val smallUserInfo: LiveData<UserInfo> = _smallUserInfo

    private val _dropInSupervisorName = MutableLiveData<String?>()
    val dropInSupervisorName: LiveData<String?> = _dropInSupervisorName

    // True once the customer has left the supervisor's drop-in video.
    private val _dropInEnded = MutableLiveData<Boolean?>()
    val dropInEnded: LiveData<Boolean?> = _dropInEnded

    /**
     * Defaults to false when no value was saved.
     */
    private val _isNewAgentJoin = savedStateHandle.getLiveData<Boolean?>(IS_NEW_AGENT_JOIN_KEY, false)
    val isNewAgentJoin: LiveData<Boolean?> = _isNewAgentJoin

    private val _waitingRoomEwt = MutableLiveData<ZCCWaitingRoomEWT?>()
    val waitingRoomEwt: LiveData<ZCCWaitingRoomEWT?> = _waitingRoomEwt

    private val _recordingState = MediatorLiveData<CCRecordingState?>()
    val recordingState: LiveData<CCRecordingState?> = _recordingState

    private val mySelf: ZoomVideoSDKUser?
        get() = session?.mySelf

    val remoteUsers: List<ZoomVideoSDKUser>?
        get() = session?.remoteUsers

    private val session: ZoomVideoSDKSession?
        get() = ZoomVideoSDK.getInstance().session

    /**
     * Paired with removeListener in onCleared. Without that call the SDK would keep this view
     * model alive after it is cleared.
     */
    init {
        ZoomVideoSDK.getInstance().addListener(this)
    }

    /**
     * Resets the full and small video states.
     */
    fun resetState() {
        // Leaves both views with no user. The next myself-video change then puts myself back in
        // the full view.
        updateFullVideoInfo(VideoInfo())
        updateSmallVideoInfo(VideoInfo())
    }

    /**
     * Saves the view model state to the saved state handle.
     */
    fun saveState() {
        savedStateHandle[INIT_PARAMS_KEY] = initParams.value
        // Users are stored below only by userID. On restore they are looked up again in the
        // session.
        savedStateHandle[JOIN_VIDEO_INFO_KEY] = joinVideoInfo.value?.copy()
        val myselfVideo = myVideoOn.value
        // When the myself video state is known, it is passed as the first argument of copy on the
        // saved preview settings. When it is unknown, the settings are saved unchanged.
        savedStateHandle[VIDEO_PREVIEW_SETTINGS_KEY] = if (myselfVideo != null) {
            videoPreviewSettings.value?.copy(myselfVideo)
        } else {
            videoPreviewSettings.value
        }
        savedStateHandle[MYSELF_VIDEO_KEY] = myVideoOn.value
        savedStateHandle[MYSELF_AUDIO_KEY] = myAudioOn.value
        savedStateHandle[RECORDING_STATUS_KEY] = recordingStatus.value
        savedStateHandle[CURRENT_SHARING_USER_ID_KEY] = sharingUser.value?.userID
        savedStateHandle[CURRENT_ACTIVE_USER_ID_KEY] = activeUser.value?.userID
        savedStateHandle[FULL_VIDEO_USER_ID_KEY] = fullVideoInfo.value?.videoUser?.userID
        savedStateHandle[SMALL_VIDEO_USER_ID_KEY] = smallVideoInfo.value?.videoUser?.userID
        savedStateHandle[CURRENT_SHARING_PIC_KEY] = imageUri.value
        savedStateHandle[SELECT_LANGUAGE_KEY] = spokenLanguage.value
        savedStateHandle[AVAILABLE_LANGUAGES_KEY] = availableLanguages.value
        savedStateHandle[TRANSCRIPT_MESSAGE_LIST_KEY] = messages.value
        savedStateHandle[VIDEO_START_TIMESTAMP_KEY] = firstSpokenTimestamp.value
        savedStateHandle[USER_ID_MAP_KEY] = customIdentities.value
        savedStateHandle[CURRENT_PIP_USER_ID_KEY] = pipUser.value?.userID
        savedStateHandle[MEETING_OPTIONS_KEY] = meetingOptions.value
        savedStateHandle[IS_NEW_AGENT_JOIN_KEY] = isNewAgentJoin.value
    }

    override fun onCleared() {
        ZoomVideoSDK.getInstance().removeListener(this)
        super.onCleared()
    }

    /**
     * Only shares by other users change the views; starting or stopping my own share leaves them
     * alone.
     */
    override fun onUserShareStatusChanged(
        shareHelper: ZoomVideoSDKShareHelper,
        userInfo: ZoomVideoSDKUser,
        status: ZoomVideoSDKShareStatus
    ) {
        if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start) {
            if (!userInfo.isMySelf()) {
                // Another user started sharing, so both views switch to the sharer with share
                // marked active.
                updateFullVideoInfo(
                    userV = VideoInfo(
                        userInfo,
                        userInfo.isVideoOn(),
                        true
                    ),
                )
                updateSmallVideoInfo(userV = VideoInfo(userInfo, userInfo.isVideoOn(), true))
            }
        } else if (status == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Stop) {
            if (!userInfo.isMySelf()) {
                // Another user stopped sharing, so the full view goes back to myself. The small
                // view keeps the former sharer.
                updateFullVideoInfo(
                        userV = VideoInfo(
                                mySelf, mySelf.isVideoOn(), false
                        ),
                )
            }
        }
    }

    /**
     * Sets the transcript messages.
     *
     * @param list The transcript messages to set.
     */
    fun updateHistoryMessages(list: List<TranscriptMessageItem>) {
        _messages.value = list
    }

    /**
     * Sets the user profiles, replacing the current ones.
     *
     * @param list The user profiles to set.
     */
    fun setUserProfiles(list: List<CCUserProfile>) {
        _userProfiles.value = list
    }

    /**
     * Sets the [CCSDKInitParams] of this viewModel.
     *
     * @param initParams the [CCSDKInitParams] to set.
     */
    fun setInitParams(initParams: CCSDKInitParams) {
        _initParams.value = initParams
    }

    /**
     * Sets the [JoinVideoInfo] of this viewModel.
     *
     * @param joinVideoInfo the [JoinVideoInfo] to set.
     */
    fun setJoinVideoInfo(joinVideoInfo: JoinVideoInfo) {
        _joinVideoInfo.value = joinVideoInfo
    }

    fun updateSettings(videoPreviewSettings: VideoPreviewSettings) {
        _videoPreviewSettings.value = videoPreviewSettings
    }

    /**
     * Sets the myself-audio-on state.
     *
     * @param isAudioOn true if myself audio is turned on, false else.
     */
    fun setMyAudioOn(isAudioOn: Boolean) {
        _myAudioOn.value = isAudioOn
    }

    /**
     * Sets the recording status of this viewModel.
     *
     * @param recordingStatus the recording status to set.
     */
    fun setRecordingStatus(recordingStatus: ZoomVideoSDKRecordingStatus) {
        _recordingStatus.value = recordingStatus
    }

    /**
     * Sets the active user.
     *
     * @param user The new current user.
     */
    fun setActiveUser(user: ZoomVideoSDKUser?) {
        _activeUser.value = user
    }

    /**
     * Updates the small video state.
     *
     * @param userV The new user state.
     */
    fun updateSmallVideoInfo(userV: VideoInfo){
        _smallVideoInfo.value = userV
    }

    /**
     * Sets the full user info.
     *
     * @param userInfo The full user information.
     */
    fun setFullUserInfo(userInfo: UserInfo){
        _fullUserInfo.value = userInfo
    }

    /**
     * Sets the small user info.
     *
     * @param userInfo The small user information.
     */
    fun setSmallUserInfo(userInfo: UserInfo){
        _smallUserInfo.value = userInfo
    }

    /**
     * Sets the current sharing pic.
     *
     * @param uri The new sharing pic to set.
     */
    fun setSharePhoto(uri: Uri?){
        _imageUri.value = uri
    }

    /**
     * Sets the selected language.
     *
     * @param info The new selected language.
     */
    fun setSpokenLanguage(info: VideoSpokenLanguageInfo) {
        _spokenLanguage.value = info
    }

    /**
     * Sets the timestamp when video turned on.
     *
     * @param time The start time of video.
     */
    fun setTranscriptionStartTime(time: Long) {
        _firstSpokenTimestamp.value = time
    }

    /**
     * Sets the user id map.
     *
     * @param map The map of user ids.
     */
    fun setCustomIdentities(map: Map<String, String>) {
        _customIdentities.value = map
    }

    /**
     * Sets the name of the drop-in supervisor.
     *
     * @param dropInSupervisorName The supervisor name.
     */
    fun setDropInSupervisorName(dropInSupervisorName: String?) {
        _dropInSupervisorName.value = dropInSupervisorName
    }

    /**
     * Sets whether a new agent joined.
     *
     * @param isNewAgent True if a new agent joined.
     */
    fun setNewAgentJoin(isNewAgent: Boolean?) {
        _isNewAgentJoin.value = isNewAgent
    }

    /**
     * Sets the waiting room estimated wait time.
     *
     * @param time The waiting room estimated wait time.
     */
    fun setWaitingRoomEwt(time: ZCCWaitingRoomEWT?) {
        _waitingRoomEwt.value = time
    }

    /**
     * Sets the recording state.
     *
     * @param info The new recording state.
     */
    fun setRecordingState(info: CCRecordingState?) {
        _recordingState.value = info
    }

    /**
     * Sets the myself video on state.
     *
     * @param isVideoOn True if the self video is on. False else.
     */
    fun setMyVideoOn(isVideoOn: Boolean) {
        _myVideoOn.value = isVideoOn
    }

    /**
     * Sets the available languages for transcription.
     *
     * @param languageList The list of available languages.
     */
    fun setSpokenLanguageList(languageList: List<VideoSpokenLanguageInfo>) {
        _availableLanguages.value = languageList
    }

    /**
     * Sets the sharing user.
     *
     * @param user The user whose currently sharing.
     */
    fun setSharingUser(user: ZoomVideoSDKUser?) {
        _sharingUser.value = user
    }

    /**
     * Sets the full video.
     *
     * @param userV The user state.
     */
    fun updateFullVideoInfo(userV: VideoInfo){
        _fullVideoInfo.value = userV
    }

    /**
     * Updates the recording policy.
     *
     * @param info The joinVideoInfo.
     */
    private fun updateRecordingPolicy(info: JoinVideoInfo?) {
        // A null info keeps the previous policy.
        info?.let {
            _recordingPolicy.value = it.recordingPolicy
        }
    }

    /**
     * Merges the userProfiles represented by [profiles] into the existing value of
     * [_userProfiles] and sets the result to it. Bot and unknown users are dropped from
     * the existing value, and profiles with the same userId are replaced by [profiles].
     * @param profiles The list of user profiles to merge.
     */
    fun mergeUserProfiles(profiles: List<CCUserProfile>) {
        // Bot and unknown-type profiles are removed from the existing list before merging.
        val firstList = _userProfiles.value?.filterNotTo(ArrayList()) {
            val userType = it.userType
            userType == ICCUserType.ICCUserTypeBot || userType == ICCUserType.ICCUserTypeUnknown
        }
        val secondList = profiles
        // An empty incoming list changes nothing. The existing value, including bots, stays as it
        // is.
        if (secondList.isEmpty()) {
            return
        } else if (firstList.isNullOrEmpty()) {
            // With nothing left to merge into, the incoming list is used as is. It keeps its own
            // bots, its unknown users, its null userIds, its duplicates and its order.
            _userProfiles.value = secondList
        } else {
            // Create a map to track unique userIds
            val uniqueProfilesMap = HashMap<String, CCUserProfile>()
            // Add profiles from the first list to the map
            for (profile in firstList) {
                // Profiles with a null userId are dropped from the merged result.
                profile.userId?.let { uniqueProfilesMap[it] = profile }
            }
            // Add profiles from the second list to the map (overwrites duplicates)
            for (profile in secondList) {
                // Incoming profiles replace existing ones with the same userId. For example,
                // existing [A(agent), B(bot)] merged with incoming [A', C] gives A' and C.
                profile.userId?.let { uniqueProfilesMap[it] = profile }
            }
            // Convert the map back to a list of profiles
            val mergedProfiles = uniqueProfilesMap.values.toList()
            // Set the merged profiles to the LiveData
            _userProfiles.value = mergedProfiles
        }
    }

    /**
     * Updates the local meetingOptions with optional new incoming [joinVideoInfo], [videoPreviewSettings]
     * and [initParams] values. If any of these are null we keep the previous value.
     *
     * @param joinVideoInfo The new joinVideoInfo value if provided.
     * @param videoPreviewSettings The new videoPreviewSettings value if provided.
     * @param initParams The new initParams value if provided.
     */
    private fun updateMeetingOptions(
        joinVideoInfo: JoinVideoInfo? = _joinVideoInfo.value,
        videoPreviewSettings: VideoPreviewSettings? = _videoPreviewSettings.value,
        initParams: CCSDKInitParams? = _initParams.value
    ) {
        // Any missing input stops the update, and the previous meetingOptions stays.
        val joinInfo =
            joinVideoInfo ?: return // if _joinVideoInfo didn't exist wait for it to arrive
        val previewSettings =
            videoPreviewSettings
                ?: return // if _videoPreviewSettings didn't exist wait for it to arrive
        val initVideo = initParams ?: return // if _initParams didn't exist wait for it to arrive
        _meetingOptions.value =
            MeetingOptions(
                entryID = initVideo.entryId,
                userName = initVideo.userName,
                tNumber = joinInfo.sessionTNumber,
                sessionName = joinInfo.sessionName,
                localVideoOn = previewSettings.localVideoOn
            )
    }

    /**
     * Updates the local user details upon receipt of incoming
     * or local [sharingUser] or [activeUser] details.
     *
     * @param sharingUser The new sharing user to use.
     * @param activeUser The new active user to use.
     */
    private fun updateUsers(
            sharingUser: ZoomVideoSDKUser? = _sharingUser.value,
            activeUser: ZoomVideoSDKUser? = _activeUser.value
    ) {
        // For example, with sharing null and active U the result is U. With both null and no
        // remote users it is myself, or null when there is no session.
        val valueToSet: ZoomVideoSDKUser? =
                if (sharingUser == null && activeUser == null) {
                    remoteUsers?.firstOrNull() ?: mySelf
                } else if (sharingUser == null) {
                    activeUser
                } else {
                    sharingUser
                }
        // postValue delivers the value later on the main thread. pipUser.value read right after
        // this may still hold the old user.
        _pipUser.postValue(valueToSet)
    }

    /**
     * Send leave DropIn message
     */
    fun leaveDropInVideo() : Int? {
        // Returns -1 when not logged in. Returns null when the service is not a CCVideoMgrImpl.
        // Otherwise it returns the result of dropInVideoLeave, whose callback is ignored.
        val zoomCCVideoService: ZoomCCService = ZoomCCInterface.zoomCCVideoService
        return if (zoomCCVideoService.isLogin()) {
            (zoomCCVideoService as? CCVideoMgrImpl)?.dropInVideoLeave { _, _, result ->
                if (result == 0L) _dropInEnded.postValue(true)
            }
        } else {
            -1
        }
    }

    /**
     * These keys name the SavedStateHandle entries. Changing one orphans any state saved under the
     * old name.
     */
    companion object {
        const val TAG = "CCVideoViewModel"
        const val INIT_PARAMS_KEY = "KEY_INIT_PARAMS"
        const val JOIN_VIDEO_INFO_KEY = "KEY_JOIN_VIDEO_INFO"
        const val VIDEO_PREVIEW_SETTINGS_KEY = "KEY_VIDEO_PREVIEW_SETTINGS"
        const val CURRENT_SHARING_PIC_KEY = "KEY_CURRENT_SHARING_PIC"
        const val MYSELF_VIDEO_KEY = "KEY_MYSELF_VIDEO"
        const val MYSELF_AUDIO_KEY = "KEY_MYSELF_AUDIO"
        const val RECORDING_STATUS_KEY = "KEY_RECORDING_STATUS"
        const val FULL_VIDEO_USER_ID_KEY = "KEY_FULL_VIDEO_USER_ID"
        const val SMALL_VIDEO_USER_ID_KEY = "KEY_SMALL_VIDEO_USER_ID"
        const val CURRENT_SHARING_USER_ID_KEY = "KEY_CURRENT_SHARING_USER_ID"
        const val CURRENT_ACTIVE_USER_ID_KEY = "KEY_CURRENT_ACTIVE_USER_ID"
        const val IS_NEW_AGENT_JOIN_KEY = "KEY_IS_NEW_AGENT_JOIN"
        const val SELECT_LANGUAGE_KEY = "KEY_SELECT_LANGUAGE"
        const val AVAILABLE_LANGUAGES_KEY = "KEY_AVAILABLE_LANGUAGES"
        const val TRANSCRIPT_MESSAGE_LIST_KEY = "KEY_TRANSCRIPT_MESSAGE_LIST"
        const val VIDEO_START_TIMESTAMP_KEY = "KEY_VIDEO_START_TIMESTAMP"
        const val USER_ID_MAP_KEY = "KEY_USER_ID_MAP"
        const val CURRENT_PIP_USER_ID_KEY = "KEY_CURRENT_PIP_USER_ID"
        const val MEETING_OPTIONS_KEY = "KEY_MEETING_OPTIONS"
    }
}
