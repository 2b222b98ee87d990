package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.CCSDKInitParams

/**
 * The launch params of a rejoin link that arrived while a video session runs, kept at activity
 * scope until the video screen has offered the rejoin; null once it has.
 */
class CCVideoRejoinViewModel : ViewModel() {
    private val params = MutableLiveData<CCSDKInitParams?>()

    val rejoinParams: LiveData<CCSDKInitParams?>
        get() = params

    fun setRejoinParams(rejoinParams: CCSDKInitParams?) {
        params.value = rejoinParams
    }
}
