/*
 * Holds the video session's state: seven Boolean flags for recording, leaving, routing to ended,
 * ended, engagement ended, instruction and transfer, plus the engagement-end details. Each one
 * lives in a private writable holder, is exposed as a LiveData that cannot be written, and has one
 * setter. Screens that share this model write through the setters and observe the exposed
 * properties. Every setter uses setValue, so calls must come from the main thread, and each call
 * notifies active observers even when the value is unchanged.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.CCVideoEngagementEnd

internal class VideoSessionStateViewModel : ViewModel() {

    /**
     * Until its setter first runs, each flag has no value, so observers receive nothing rather
     * than false.
     */
    private val cloudRecordingData = MediatorLiveData<Boolean>()
    val cloudRecording: LiveData<Boolean>
        get() = cloudRecordingData

    private val sessionLeaveData = MediatorLiveData<Boolean>()
    val sessionLeave: LiveData<Boolean>
        get() = sessionLeaveData


    private val videoRouteToEndedData = MediatorLiveData<Boolean>()
    val videoRouteToEnded: LiveData<Boolean>
        get() = videoRouteToEndedData


    private val videoEndedData = MediatorLiveData<Boolean>()
    val videoEnded: LiveData<Boolean>
        get() = videoEndedData

    private val videoEngagementEndedData = MediatorLiveData<Boolean>()
    val videoEngagementEnded: LiveData<Boolean>
        get() = videoEngagementEndedData

    private val videoInstructionData = MediatorLiveData<Boolean>()
    val videoInstruction : LiveData<Boolean>
        get() = videoInstructionData

    private val videoTransferedData = MediatorLiveData<Boolean>()
    val videoTransfered: LiveData<Boolean>
        get() = videoTransferedData

    /**
     * This is nullable so that cleared end details can be published; observers receive null like
     * any other value.
     */
    private val engagementEndData = MutableLiveData<CCVideoEngagementEnd?>()
    val engagementEnd: LiveData<CCVideoEngagementEnd?>
        get() = engagementEndData


    fun setVideoTransfered(isVideoTransfered: Boolean) {
        videoTransferedData.value = isVideoTransfered
    }

    fun setCloudRecording(isCloudRecordingStatus: Boolean) {
        this.cloudRecordingData.value = isCloudRecordingStatus
    }

    fun setVideoEnded(isVideoEnded: Boolean) {
        videoEndedData.value = isVideoEnded
    }


    fun setSessionLeave(isSessionLeave: Boolean) {
        this.sessionLeaveData.value = isSessionLeave
    }

    fun setVideoEngagementEnded(isVideoEngagementEnded: Boolean){
        this.videoEngagementEndedData.value = isVideoEngagementEnded
    }

    fun setVideoInstruction(isVideoInstruction: Boolean) {
        videoInstructionData.value = isVideoInstruction
    }

    fun setVideoRouteToEnded(isVideoRouteToEnded: Boolean) {
        this.videoRouteToEndedData.value = isVideoRouteToEnded
    }

    fun setEngagementEnd(engagementEnd: CCVideoEngagementEnd?) {
        engagementEndData.value = engagementEnd
    }
}
