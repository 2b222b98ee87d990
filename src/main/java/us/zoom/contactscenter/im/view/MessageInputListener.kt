package us.zoom.contactscenter.im.view

import android.text.Editable

import us.zoom.contactscenter.data.PreviewImageItem

/**
 * Callbacks from the message input; the three text callbacks take the same parameters as
 * TextWatcher.
 */
interface MessageInputListener {

    fun onClearInput()

    fun onSendMessage()

    fun onAfterTextChanged(s: Editable?)

    fun onBeforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)

    fun onInputDone()

    fun onInputTypeChanged(type: Int)

    fun onImageClick(imageItem: PreviewImageItem)

    fun onImageRemove(imageItem: PreviewImageItem)

    /** An entry of the option panel was chosen; type is its OperationType. */
    fun onOperationSelected(type: Int)

    /** The file waiting to be sent was removed. */
    fun onFileRemoved()
}
