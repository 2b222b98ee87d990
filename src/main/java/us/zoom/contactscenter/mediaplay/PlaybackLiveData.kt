/*
 * Holds observable source path, state and position values; each stays unset until a caller posts
 * one.
 */
package us.zoom.contactscenter.mediaplay

import androidx.lifecycle.MutableLiveData

class PlaybackLiveData {

    val source: MutableLiveData<String> = MutableLiveData()
    val state: MutableLiveData<Int> = MutableLiveData()
    val position: MutableLiveData<Int> = MutableLiveData()

}
