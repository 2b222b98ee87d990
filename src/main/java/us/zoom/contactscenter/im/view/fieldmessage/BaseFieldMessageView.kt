/*
 * Base for FrameLayout form field message views. Unlike the content view base, it requires
 * subclasses to implement both reset and bind.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks

abstract class BaseFieldMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAtr: Int = 0
) : FrameLayout(context, attrs, defStyleAtr) {

    abstract fun reset()

    abstract fun bind(item: IMFormField, listener: FormFieldCallbacks)
}
