/*
 * Builds CCWaitingRoomViewModel with its entry id, which a no-argument factory cannot supply; any
 * other class falls back to NewInstanceFactory's no-argument construction.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CCWaitingRoomViewModelFactory(val entryId: String) : ViewModelProvider.NewInstanceFactory() {
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CCWaitingRoomViewModel::class.java)) {
            return CCWaitingRoomViewModel(entryId) as T
        }
        return super.create(modelClass)
    }
}
