/*
 * A horizontal, vertically centered row with 8dp left and 16dp right padding. It inflates a text
 * view and an image view into itself and passes setter calls straight to them.
 */
package us.zoom.contactscenter.commonview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * 自定义水平布局类，包含一个文本视图和一个图像视图。
 */
class CustomHorizontalTextWithButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * DEFAULT_PADDING_HORIZONTAL_DP is applied only to the right edge; the left edge uses
     * DEFAULT_PADDING_LEFT_DP.
     */
    companion object {
        // 默认水平padding，单位dp
        private const val DEFAULT_PADDING_HORIZONTAL_DP = 16f
        private const val DEFAULT_PADDING_LEFT_DP = 8f
    }

    private val textView: AppCompatTextView
    private val imageView: AppCompatImageView

    /**
     * Inflating with this view as root attaches the layout's views directly, so both lookups below
     * need those IDs to exist in custom_horizontal_text_layout.
     */
    init {
        // 设置为水平方向
        orientation = HORIZONTAL
        // 设置垂直居中
        gravity = Gravity.CENTER_VERTICAL
        // 设置 padding
        setPadding(
            ZmUIUtils.dpToPx(context, DEFAULT_PADDING_LEFT_DP),
            ZmUIUtils.dpToPx(context, 0f),
            ZmUIUtils.dpToPx(context, DEFAULT_PADDING_HORIZONTAL_DP),
            ZmUIUtils.dpToPx(context, 0f)
        )

        // 加载布局
        inflate(context, R.layout.custom_horizontal_text_layout, this)

        // 获取视图引用
        textView = findViewById(R.id.valueText)
        imageView = findViewById(R.id.image_view)
    }

    /**
     * 设置图片资源。
     *
     * @param resourceId 图片资源ID
     */
    fun setImageViewResource(resourceId: Int) {
        imageView.setImageResource(resourceId)
    }

    /**
     * 设置文本颜色。
     *
     * @param color 文本颜色
     */
    fun setTextViewColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * 设置文本大小。
     *
     * @param size 文本大小，单位sp
     */
    fun setTextViewSize(size: Float) {
        // The single-argument TextView setter reads the value as sp.
        textView.textSize = size
    }

    /**
     * 设置文本内容。
     *
     * @param content 文本内容
     */
    fun setTextViewText(content: String?) {
        // A null argument leaves the current text in place.
        if (content != null) {
            textView.text = content
        }
    }
}
