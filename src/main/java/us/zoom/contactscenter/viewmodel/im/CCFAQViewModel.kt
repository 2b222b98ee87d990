/*
 * Holds the current FAQ content for observers: setContent pushes a value into a LiveData and
 * getContent exposes it read-only.
 */
package us.zoom.contactscenter.viewmodel.im

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import us.zoom.contactscenter.CCIMFAQContent

/**
 * FAQ视图模型，保存FAQ内容
 */
class  CCFAQViewModel: ViewModel() {

    private val contentData = MutableLiveData<CCIMFAQContent?>()

    /**
     * A null argument is ignored, so this method can never clear content back to null.
     */
    fun setContent(content: CCIMFAQContent?){
        content?.let {
            contentData.value = it
        }
    }

    fun getContent(): LiveData<CCIMFAQContent?>{
        return contentData
    }

    companion object{
        private const val TAG = "CCFAQViewModel"
    }
}
