/*
 * Lets a ViewModelProvider create CollectInputViewModel with an entryId constructor argument.
 */
package us.zoom.contactscenter.im.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CollectInputViewModelFactory(val entryId: String) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CollectInputViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CollectInputViewModel(entryId) as T
        }
        // Any other class falls back to the no-argument creation of NewInstanceFactory.
        return super.create(modelClass)
    }

}
