/*
 * Lets the ViewModel provider build a CCChatViewModel with the given entryId; requests for any
 * other class fall back to NewInstanceFactory's no-argument construction.
 */
package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CCChatViewModelFactory(val entryId: String) :
        ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(CCChatViewModel::class.java)) {
            CCChatViewModel(entryId) as T
        } else super.create(modelClass)
    }
}
