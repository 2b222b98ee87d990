/*
 * Base for ConstraintLayout views that display one form field. Subclasses must implement bind,
 * while reset does nothing unless a subclass overrides it.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks

abstract class BaseFieldContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAtr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAtr) {
    open fun reset() {}

    abstract fun bind(item: IMFormField, listener: FormFieldCallbacks)
}
