/*
 * Shows a multi-select form field as a single row of option tags inside a bordered input. bind
 * refreshes the required-field alert and then calls bindField. bindField draws the stored
 * selection and, for editable items, wires the input to request a new selection from
 * FormFieldCallbacks and the clear icon to reset it. Every selection change goes through
 * updateSelection, which redraws the tags with renderTags, swaps the icons and picks the border.
 */
package us.zoom.contactscenter.im.view.fieldmessage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import lanvalor.FieldMultiSelectViewBinding

import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ICCIMFieldType
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.util.ZmUIUtils

class CCMultiSelectFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewType: ICCIMFieldType
) : BaseFieldContentView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout a child of this view; the getters below
     * read from this one binding on each access.
     */
    private val binding = FieldMultiSelectViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val container: LinearLayout get() = binding.container
    private val inputField: LinearLayoutCompat get() = binding.inputField
    private val selectIcon: AppCompatImageView get() = binding.selectIcon
    private val clearIcon: AppCompatImageView get() = binding.clearIcon
    private val requireAlert: LinearLayoutCompat get() = binding.requireAlert.root
    private val requireAlertTitle: AppCompatTextView get() = binding.requireAlert.requireAlertTitle

    fun bindField(item: IMFormField, listener: FormFieldCallbacks) {
        inputField.minimumHeight = ZmUIUtils.dpToPx(context, 40f)
        // An empty selection is drawn first so that tags from an earlier bind are removed. A
        // non-empty value then redraws with selectedOptions, so when both conditions hold, the
        // second call wins.
        if (item.selectedOptions.isNullOrEmpty()) {
            updateSelection(null)
        }
        if (item.value?.isNotEmpty() == true) {
            updateSelection(item.selectedOptions)
        }
        // Click handlers are set only for editable items; the chosen options come back through the
        // lambda given to onFieldOptionsLoaded.
        if (item.isEditable == true) {
            inputField.setOnClickListener {
                listener.onFieldOptionsLoaded(item) {
                    updateSelection(it)
                    // The alert receives "alert" when at least one option was chosen and null when
                    // none was.
                    FieldValidator.updateRequireAlert(
                        requireAlert,
                        requireAlertTitle,
                        context,
                        item,
                        if (!it.isNullOrEmpty()) "alert" else null,
                        true
                    )
                }
            }

            clearIcon.setOnClickListener {
                updateSelection(null)
                listener.onFieldValueChanged(item, null)
            }
        }
    }

    override fun bind(item: IMFormField, listener: FormFieldCallbacks) {
        FieldValidator.updateRequireAlert(
            requireAlert,
            requireAlertTitle,
            context,
            item
        )
        bindField(item, listener)
    }

    /**
     * Lays tags out left to right within the screen width minus 40dp, and each tag's width
     * includes its 4dp margin. At the first tag that would overflow, it adds a "+ N ..." label for
     * the hidden options, first removing the last shown tag if the label would not fit. Example:
     * with 300px available, 120px tags and a 50px label, two tags fill 240 and a third would reach
     * 360. Since 240 + 50 = 290 fits, "+ 1 ..." follows. With a 70px label, 310 overflows, so the
     * second tag is removed and "+ 2 ..." is shown.
     */
    @SuppressLint("SetTextI18n")
    fun renderTags(elements: List<IMFormFieldOption>?) {
        context ?: return
        // Null or empty input leaves the row with no tags.
        if (elements.isNullOrEmpty()) {
            container.removeAllViews()
            return
        }

        val displayWidth = ZmUIUtils.getScreenWidth(context) - ZmUIUtils.dpToPx(context, 40f)
        var currentWidth = 0
        container.removeAllViews()
        val margin = ZmUIUtils.dpToPx(context, 4f)
        // Remembers the last tag added, so it can give up its space to the overflow label.
        var tempTv: TextView? = null
        for ((index, bean) in elements.withIndex()) {
            val textView = createTextView(bean.name)
            val itemWidth = textView.measuredWidth + margin
            val width = currentWidth + itemWidth
            // Int.MAX_VALUE fills the fitting case, where tmpWidth is never read.
            val tmpWidth = if (width > displayWidth) {
                val moreLabel = "+ ${elements.size - index} ..."
                val moreTextView = createTextView(moreLabel)
                val moreTextViewWidth = moreTextView.measuredWidth + margin
                currentWidth + moreTextViewWidth
            } else {
                Int.MAX_VALUE
            }

            if (width <= displayWidth) {
                //当前view全部展示
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = margin
                }
                textView.layoutParams = layoutParams
                container.addView(textView)
                currentWidth += itemWidth
                tempTv = textView
            } else {
                //当前view部分展示,计算剩余估算，判断它是否能展示得下
                val shouldRemovePrevious = tmpWidth <= displayWidth
                if (shouldRemovePrevious) {
                    val moreLabel = "+ ${elements.size - index} ..."
                    val moreTextView = createTextView(moreLabel)
                    val moreTextViewLayoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    moreTextView.layoutParams = moreTextViewLayoutParams
                    container.addView(moreTextView)
                } else {
                    // The count grows by one because the removed tag joins the hidden options.
                    container.removeView(tempTv)

                    val moreLabel = "+ ${elements.size - index + 1} ..."
                    val moreTextView = createTextView(moreLabel)
                    val moreTextViewLayoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    moreTextView.layoutParams = moreTextViewLayoutParams
                    container.addView(moreTextView)
                }
                // Only one overflow label is ever added, because the loop stops at the first tag
                // that does not fit.
                break
            }
        }

    }

    /**
     * The clear and select icons are always set opposite, so exactly one of them is visible.
     */
    fun updateSelection(choseBeans: List<IMFormFieldOption>?) {
        renderTags(choseBeans)
        clearIcon.visibility = if (choseBeans?.isNotEmpty() == true) VISIBLE else GONE
        selectIcon.visibility = if (choseBeans.isNullOrEmpty()) VISIBLE else GONE
        updateBackground(choseBeans)
    }


    /**
     * A blue border marks a non-empty selection; null or empty falls back to the plain border.
     */
    fun updateBackground(choseBeans: List<IMFormFieldOption>?) {
        if (choseBeans.isNullOrEmpty()) {
            inputField.setBackgroundResource(R.drawable.edit_text_border)
        } else {
            inputField.setBackgroundResource(R.drawable.edit_text_blue_border)
        }
    }


    fun createTextView(text: String?): TextView {
        return TextView(context).apply {
            this.text = text
            textSize = ZmUIUtils.dpToPx(this.context, 6f).toFloat()
            maxLines = 1
            setTextColor(context.getColor(R.color.zm_v2_txt_primary))
            setBackgroundResource(R.drawable.form_attachments_choose_background)
            setPadding(
                ZmUIUtils.dpToPx(this.context, 8f),
                ZmUIUtils.dpToPx(this.context, 4f),
                ZmUIUtils.dpToPx(this.context, 8f),
                ZmUIUtils.dpToPx(this.context, 4f)
            )
            // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth holds the text's natural
            // width before layout, and renderTags reads that width.
            measure(0, 0)
        }
    }
}
