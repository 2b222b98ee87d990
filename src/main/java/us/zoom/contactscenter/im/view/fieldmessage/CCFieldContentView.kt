/*
 * Container that keeps its field content views in a list and passes bind and reset on to each of
 * them in the order they were added. removeAllViews clears that list before removing the children,
 * so the list and the children stay in step.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import lanvalor.FieldMessageContentBinding

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks

class CCFieldContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val fieldViews = mutableListOf<BaseFieldContentView>()

    private val binding = FieldMessageContentBinding.inflate(LayoutInflater.from(context), this, true)

    // Only field content views are accepted and tracked
    override fun addView(child: View?) {
        // Only this one-argument overload filters and tracks children, and other addView overloads
        // fall through to LinearLayout untracked.
        if (child is BaseFieldContentView) {
            super.addView(child)
            fieldViews.add(child)
        }
    }

    override fun removeAllViews() {
        fieldViews.clear()
        super.removeAllViews()
    }

    fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        // Every tracked view is bound to the same item and listener. For example, with two
        // children both show the same IMFormField.
        fieldViews.forEach { it.bind(item, listener) }
    }

    fun reset() {
        fieldViews.forEach { it.reset() }
    }

}
