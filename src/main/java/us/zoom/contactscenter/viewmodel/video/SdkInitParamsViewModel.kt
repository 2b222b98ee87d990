/*
 * Shares the SDK init parameters between screens: writers call setInitParams and readers observe
 * initParams, which cannot be written.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.CCSDKInitParams

internal class SdkInitParamsViewModel : ViewModel() {
    private val initParamsData = MutableLiveData<CCSDKInitParams?>()

    val initParams: LiveData<CCSDKInitParams?>
        get() = initParamsData

    /**
     * Null is accepted and clears the value; setValue requires the main thread.
     */
    fun setInitParams(initParams: CCSDKInitParams?) {
        initParamsData.value = initParams
    }
}
