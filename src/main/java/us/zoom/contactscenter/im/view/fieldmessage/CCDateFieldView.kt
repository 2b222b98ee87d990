/*
 * Shows a date form field as a tappable one-line text panel with a required-field alert. bind
 * first updates the alert through FieldValidator.updateRequireAlert, then fills the text from the
 * field's value and wires the panel click. A tap hands the field to listener.onFieldValidated, and
 * its callback decides whether the text changes.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import lanvalor.FieldDateBinding

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

class CCDateFieldView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAtr: Int = 0,
    viewType: ICCIMFieldType
) : BaseFieldContentView(context, attrs, defStyleAtr) {

    private val binding = FieldDateBinding.inflate(LayoutInflater.from(context), this, true)

    private val calenderFieldPanel: LinearLayoutCompat
        get() = binding.calenderFieldPanel

    private val calenderTextView: AppCompatTextView
        get() = binding.calenderText

    private val requireAlert: LinearLayoutCompat
        get() = binding.requireAlert.root

    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlert.requireAlertTitle

    private fun showCalenderSelectField(item: IMFormField, listener: FormFieldCallbacks) {
        // A null or empty value leaves the text as it already was, whether that is the layout
        // default or an earlier bind.
        if (!item.value.isNullOrEmpty()) {
            calenderTextView.text = item.value
        }

        with(calenderTextView) {
            // Editability is applied to both the text and the panel, so a read-only field looks
            // disabled throughout.
            isEnabled = item.isEditable
            gravity = Gravity.LEFT
            maxLines = 1
        }

        with(calenderFieldPanel) {
            // 40dp is converted to pixels for the screen density, giving the panel a minimum tap
            // height.
            minimumHeight = ZmUIUtils.dpToPx(calenderFieldPanel.context, 40f)
            // A disabled panel does not deliver clicks, so read-only fields never reach
            // onFieldValidated.
            isEnabled = item.isEditable
            // The selected date is shown once the listener reports a non-empty value
            setOnClickListener {
                listener.onFieldValidated(item) { it ->
                    it?.let {
                        if (it.isNotEmpty()) {
                            calenderTextView.text = it
                            // Only a chosen date gets the primary color, while a value set during
                            // bind keeps the layout's text color.
                            calenderTextView.setTextColor(context.getColor(R.color.zm_v2_txt_primary))
                        }
                    }
                }
            }
        }
    }

    /**
     * Both shorter constructors pass a defStyleAtr of 0 and require a viewType.
     */
    constructor(context: Context, attrs: AttributeSet?, viewType: ICCIMFieldType) : this(context, attrs, 0, viewType)

    constructor(context: Context, viewType: ICCIMFieldType) : this(context, null, 0, viewType)

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        // The required alert is updated before the field content is filled in.
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )
        showCalenderSelectField(item, listener)
    }
}
