/*
 * Holds one observable Boolean that stays unset until setInPip is first called; setValue means
 * callers must be on the main thread.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InPipViewModel : ViewModel() {

    private val inPip = MutableLiveData<Boolean>()

    fun getInPipLiveData(): LiveData<Boolean> {
        return inPip
    }

    fun setInPip(isInPip: Boolean) {
        inPip.value = isInPip
    }

}
