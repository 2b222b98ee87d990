/*
 * Builds LoadingViewModel with a fixed entryId, which a plain no-argument factory cannot pass in;
 * requests for any other class go to the default factory behaviour.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LoadingViewModelFactory(
    val entryId:String
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoadingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoadingViewModel(entryId) as T
        }

        return super.create(modelClass)
    }
}
