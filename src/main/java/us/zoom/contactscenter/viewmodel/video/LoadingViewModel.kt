/*
 * Gives observers of one entry its navigation instructions through instructionEvent: building the
 * model seeds the event from the repository, and updateInstruction pushes later instructions
 * through the same event.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.data.VideoDataRepository
import us.zoom.contactscenter.other.SingleLiveEvent

internal  class LoadingViewModel(private val entryId:String): ViewModel() {

    val instructionEvent = SingleLiveEvent<CCVideoInstruction>()

    init {
        // Restore the last stored navigation instruction for this entry, if any
        VideoDataRepository.getInstruction(entryId, true)?.let{
            instructionEvent.value = it
        }

    }


    fun updateInstruction(nav: CCVideoInstruction) {
        // Overwrites whatever is pending, including an instruction restored at creation.
        instructionEvent.value = nav
    }

    companion object{
        const val TAG ="CCLoadingViewModel"
    }

}
