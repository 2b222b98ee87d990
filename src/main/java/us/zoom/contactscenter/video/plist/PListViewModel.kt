/*
 * Holds the participant list and the session's joined or left state as LiveData for the UI. The
 * object registers itself as a ZoomVideoSDK listener when created and removes itself in onCleared.
 * Each join or user event re-reads the full list from ParticipantStore.Participants rather than
 * using the event's own userList. The getters return 0 or an empty list until the first update.
 */
package us.zoom.contactscenter.video.plist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.VideoSDKListenerViewModel
import us.zoom.contactscenter.video.view.ParticipantStore
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKUserHelper

class PListViewModel : VideoSDKListenerViewModel() {

    private val userListData = MutableLiveData<List<ZoomVideoSDKUser>>()
    private val sessionJoined = MutableLiveData<Boolean>()

    companion object {
        const val TAG = "PListViewModel"
    }

    fun getUserListLiveData(): LiveData<List<ZoomVideoSDKUser>> {
        return userListData
    }

    fun getSessionJoinedLiveData(): LiveData<Boolean> {
        return sessionJoined
    }

    init {
        ZoomVideoSDK.getInstance().addListener(this)
    }

    fun getUserCount(): Int {
        // Reads the current snapshot, so it gives 0 before any join event or refresh has set a
        // list.
        return userListData.value?.size ?: 0
    }

    fun getUserList(): List<ZoomVideoSDKUser> {
        return userListData.value ?: emptyList()
    }

    fun refreshUserList() {
        // Setting LiveData.value directly must happen on the main thread.
        userListData.value = ParticipantStore.Participants.getAll()
    }

    override fun onCleared() {
        ZoomVideoSDK.getInstance().removeListener(this)
        super.onCleared()
    }

    override fun onSessionJoin() {
        // The list is set before the join flag so observers reacting to true already find the
        // filled list.
        userListData.value = ParticipantStore.Participants.getAll()
        sessionJoined.value = true
    }

    override fun onSessionLeave() {
        sessionJoined.value = false
    }

    override fun onUserJoin(userHelper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>) {
        userListData.value = ParticipantStore.Participants.getAll()
    }

    override fun onUserLeave(userHelper: ZoomVideoSDKUserHelper?, userList: MutableList<ZoomVideoSDKUser>) {
        userListData.value = ParticipantStore.Participants.getAll()
    }

}
