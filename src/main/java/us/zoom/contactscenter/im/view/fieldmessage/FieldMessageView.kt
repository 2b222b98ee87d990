/*
 * Wraps a single form field in a title, a required marker and a content area. The content area
 * holds one field editor, chosen by field type when the view is constructed. bind fills the title
 * and marker from the item and passes the item and listener on to the content view. reset is
 * likewise forwarded to the content view.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import lanvalor.FieldMessageBaseBinding
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks

class FieldMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        viewType: ICCIMFieldType
    ):BaseFieldMessageView(context, attrs, defStyleAttr){

    @JvmField
    val binding = FieldMessageBaseBinding.inflate(LayoutInflater.from(context), this, true)

    private val requireTag: AppCompatTextView get() = binding.requireTag
    private val title: AppCompatTextView get() = binding.title
    private val viewContent: CCFieldContentView get() = binding.viewContent

    /**
     * This runs after binding is initialized, because Kotlin runs initializers in declaration
     * order; the content view must exist before a child can be added to it.
     */
    init {
        addFieldView(viewType)
    }

    /**
     * Adds one child editor per field type. Text, text area and single select share
     * FormFieldContentView, while email gets TextInputFieldContentView. A type without a branch
     * leaves the content area empty.
     */
    fun addFieldView(viewType: ICCIMFieldType) {
        val content = viewContent
        when(viewType) {
            ICCIMFieldType.ICCIMFieldTypeNumber -> {
                content.addView(NumberFieldView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeText,
            ICCIMFieldType.ICCIMFieldTypeTextArea,
            ICCIMFieldType.ICCIMFieldTypeSingleSelect -> {
                content.addView(FormFieldContentView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeMultiCheckbox,
            ICCIMFieldType.ICCIMFieldTypeSingleCheckbox -> {
                content.addView(CheckboxFieldContentView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeRadioButton -> {
                content.addView(RadioFieldView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeDate -> {
                content.addView(CCDateFieldView(content.context, viewType = viewType))
            }

            ICCIMFieldType.ICCIMFieldTypeEmail -> {
                content.addView(TextInputFieldContentView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeTreeSelect -> {
                content.addView(CCTreeSelectFieldView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeDecimal -> {
                content.addView(DecimalFieldView(content.context, viewType = viewType))
            }
            ICCIMFieldType.ICCIMFieldTypeMultiSelect -> {
                content.addView(CCMultiSelectFieldView(content.context, viewType = viewType))
            }
            else -> {}
        }
    }


    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        title.text = item.name
        // The marker shows when either required flag is set and is removed from the layout
        // otherwise.
        requireTag.visibility = if (item.isRequired || item.isOptionRequired) View.VISIBLE else View.GONE
        viewContent.bind(item, listener)
        
    }

    override fun reset() {
        viewContent.reset()
    }
}
