/*
 * Builds CCVideoViewModel with a fixed entryId and a SavedStateHandle taken from owner's
 * saved-state registry, so the model can read state restored after recreation. Because the default
 * arguments are null, a handle with nothing restored starts empty.
 */
package us.zoom.contactscenter.viewmodel.video

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class VideoViewModelFactory(
    val entryId: String,
    val owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        if (modelClass.isAssignableFrom(CCVideoViewModel::class.java)) {
            return CCVideoViewModel(entryId,handle) as T
        }

        return super.create(modelClass)
    }
}
