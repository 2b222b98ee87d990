/*
 * Draws a digits-only code field as a centered row of maxLength boxes, with cursors and digits
 * that it paints itself after hiding the EditText's own text and cursor. onDraw works out one
 * startX and passes it to drawBoxes, drawCursor and drawCodeDigits in that order, so the digits
 * land on top. All three reuse boxRect as scratch space. onTextChanged reports each change to the
 * listener, and at full length it drops focus and hides the keyboard. Setting verifyFailed to true
 * swaps in a red box drawable, and clearText restores the default one.
 */
package us.zoom.contactscenter.commonview

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.ZmUIUtils

// 自定义EditText类，用于实现验证码输入框
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs) {

    // 验证码最大长度
    private var maxLength = 6

    // 输入框宽高及间距
    private var boxWidth = 0
    private var boxHeight = 0
    private var boxSpacing = 0

    // 光标宽高
    private var cursorWidth = 0
    private var cursorHeight = 0

    // 背景和光标的Drawable对象
    private var boxDrawable: Drawable? = null
    private var cursorDrawable: Drawable? = null

    // 光标闪烁状态控制
    private var cursorOn: Boolean
    private var lastBlinkTime: Long
    /**
     * Copied into textPaint once during init. After that, onDraw reuses this field to hold
     * currentTextColor while the base text is painted transparent.
     */
    private var savedTextColor: Int = 0xFF000000.toInt()  // 文字颜色

    // 文字画笔，用于绘制验证码
    private val textPaint: Paint
    /**
     * Scratch rectangle for every draw method: box and cursor bounds are written into it, and
     * drawCodeDigits overwrites it with glyph bounds. Each method sets it before reading it.
     */
    private val boxRect: Rect

    // 验证码输入完成监听器
    private var listener: OnTextFinishListener? = null

    // 验证是否失败的标志，设置时会更新背景
    var verifyFailed: Boolean = false
        set(value) {
            field = value
            // Only true has side effects. Setting false, as onTextChanged does, just updates the
            // flag and leaves the red drawable in place until clearText reloads the default.
            if (value) {
                text?.clear()
                boxDrawable = context.getDrawable(R.drawable.edit_text_red_border) // 错误状态背景
                invalidate()
            }
        }

    // 验证码输入完成监听接口
    interface OnTextFinishListener {
        fun onTextComplete(verificationCode: CharSequence, codeNumber: Int)
        fun onTextIncomplete(verificationCode: CharSequence, codeNumber: Int)
    }

    // 设置验证码输入框的最大长度
    private var maxCodeNumberLength: Int
        get() = maxLength
        set(value) {
            // A value of zero or more installs a single LengthFilter that caps input. A negative
            // value replaces every filter with none, including any set elsewhere, and the draw
            // loops then draw no boxes.
            maxLength = value
            filters =
                if (value >= 0) arrayOf<InputFilter>(InputFilter.LengthFilter(value)) else arrayOf()
        }

    init {
        // 转换DP为像素值
        boxWidth = ZmUIUtils.dpToPx(context, 43f)
        boxHeight = ZmUIUtils.dpToPx(context, 50f)
        boxSpacing = ZmUIUtils.dpToPx(context, 10f)
        cursorWidth = ZmUIUtils.dpToPx(context, 1f)
        cursorHeight = ZmUIUtils.dpToPx(context, 40f)

        // 加载输入框背景和光标的Drawable对象
        boxDrawable = context.getDrawable(R.drawable.eamil_code_number_bg)
        cursorDrawable = context.getDrawable(R.drawable.code_number_input_cursor_style)

        // 光标闪烁初始化
        cursorOn = true
        lastBlinkTime = System.currentTimeMillis()  // 获取当前时间戳

        // 初始化文字画笔
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = savedTextColor
            textSize = ZmUIUtils.dpToPx(context, 24f).toFloat()
            typeface = Typeface.DEFAULT_BOLD

            // 设置文本的对齐方式为居中对齐
            textAlign = Paint.Align.CENTER
        }

        boxRect = Rect()

        // 初始化设置最大长度，设置输入类型等
        maxCodeNumberLength = maxLength
        // The transparent background and hidden system cursor leave only what onDraw paints. The
        // assignment above installs the initial six-character LengthFilter.
        setBackgroundColor(Color.TRANSPARENT)  // 设置透明背景
        isCursorVisible = false  // 禁用默认光标
        isFocusable = true
        isFocusableInTouchMode = true
        inputType = InputType.TYPE_CLASS_NUMBER  // 仅允许输入数字
    }

    // 设置验证码输入完成监听器
    fun setOnTextFinishListener(listener: OnTextFinishListener) {
        this.listener = listener
    }

    // 绘制验证码文字
    fun drawCodeDigits(canvas: Canvas, startX: Int) {
        // Each digit is centered in its box, with its glyph bounds centered vertically. With
        // boxWidth 43, boxSpacing 10 and boxHeight 50, digit 2 goes at startX+86+21+20 =
        // startX+127. A glyph with top -17 and bottom 0 gets baseline 25+8-0 = 33.
        val currentTextLength = editableText.length
        val savedState = canvas.save()  // 保存Canvas状态
        for (i in 0 until currentTextLength) {
            val text = editableText[i].toString()
            textPaint.getTextBounds(text, 0, 1, boxRect)  // 获取文字的边界框

            val centerX = startX + (i * boxWidth) + (boxWidth / 2) + (i * boxSpacing)
            val centerY = (boxHeight / 2) + ((boxRect.height() / 2) - boxRect.bottom)
            canvas.drawText(text, centerX.toFloat(), centerY.toFloat(), textPaint)
        }
        canvas.restoreToCount(savedState)  // 恢复Canvas状态
    }

    // 绘制每个输入框的背景
    fun drawBoxes(canvas: Canvas, startX: Int) {
        // The first pass draws every box in the enabled state, stepping right by
        // boxWidth+boxSpacing. The second pass redraws the box at index textLength in the focused
        // state. With two digits typed, that box spans startX+106 to startX+149, and once all
        // boxes are filled none is highlighted.
        boxRect.set(startX, 0, (startX + boxWidth), boxHeight)
        val state = canvas.save()
        for (i in 0 until maxLength) {
            boxDrawable?.apply {
                bounds = boxRect
                setState(intArrayOf(android.R.attr.state_enabled))
                draw(canvas)
            }
            boxRect.offset(boxWidth + boxSpacing, 0)
        }
        canvas.restoreToCount(state)

        // 获取当前输入的文字长度
        val textLength = editableText.length
        if (textLength.coerceAtLeast(0) < maxLength) {
            val left = startX + (textLength * boxWidth) + (textLength * boxSpacing)
            val right = startX + ((textLength + 1) * boxWidth) + (textLength * boxSpacing)
            boxRect.set(left, 0, right, boxHeight)
            boxDrawable?.apply {
                bounds = boxRect
                setState(intArrayOf(android.R.attr.state_focused))
                draw(canvas)
            }
        }
    }

    // 绘制光标
    fun drawCursor(canvas: Canvas, startX: Int) {
        // 第一个光标的位置
        boxRect.set(
            startX + (boxWidth - cursorWidth) / 2,
            (boxHeight - cursorHeight) / 2,
            startX + (boxWidth + cursorWidth) / 2,
            (boxHeight + cursorHeight) / 2
        )
        // The rectangle above centers a cursor in the first box. With boxWidth 43, cursorWidth 1,
        // boxHeight 50 and cursorHeight 40, it spans x startX+21 to startX+22 and y 5 to 45. Every
        // box gets this enabled-state cursor before the current one is redrawn.
        val state = canvas.save()

        // 绘制每个输入框的光标
        for (i in 0 until maxLength) {
            cursorDrawable?.apply {
                bounds = boxRect
                setState(intArrayOf(android.R.attr.state_enabled))  // 启用状态
                draw(canvas)
            }
            boxRect.offset(boxWidth + boxSpacing, 0)  // 更新 boxRect 以便绘制下一个光标
        }
        canvas.restoreToCount(state)

        // 设置当前输入框的聚焦光标
        val currentTextLength = editableText.length
        if (currentTextLength.coerceAtLeast(0) < maxLength) {
            val offsetX = startX + (currentTextLength * boxWidth) + (currentTextLength * boxSpacing)
            // 计算当前聚焦输入框的光标位置
            val left: Int = offsetX + (boxWidth - cursorWidth) / 2
            val top: Int = (boxHeight - cursorHeight) / 2
            val right: Int = (offsetX + (boxWidth + cursorWidth) / 2)
            val bottom = (boxHeight + cursorHeight) / 2
            boxRect.set(left, top, right, bottom)
            // Both focusable flags are set true in init, so unless they are changed elsewhere,
            // cursorOn alone picks the focused or enabled state.
            val stateSet = if (isFocusable && isFocusableInTouchMode && cursorOn) {
                intArrayOf(android.R.attr.state_focused)
            } else {
                intArrayOf(android.R.attr.state_enabled)  // 未聚焦状态
            }

            // 绘制聚焦的光标
            cursorDrawable?.apply {
                setState(stateSet)
                bounds = boxRect
                draw(canvas)
            }

            // 控制光标闪烁
            val currentTime = System.currentTimeMillis()
            // The blink toggles only when a draw happens at least 800 ms after the last toggle.
            // Nothing here schedules another draw, so the blink rate follows how often the view is
            // redrawn.
            if (currentTime - lastBlinkTime >= 800) {
                cursorOn = !cursorOn
                lastBlinkTime = System.currentTimeMillis()
            }
        }
    }

    // 粘贴剪切板内容到输入框
    fun pasteFromClipboard() {
        // Takes the first clip item's text, truncates it to maxLength and replaces all content, so
        // 12345678 with maxLength 6 becomes 123456. A missing clip or a clip with no text changes
        // nothing.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null) {
            val clipText = clip.getItemAt(0)?.text
            if (clipText != null) {
                val text =
                    if (clipText.length > maxLength) clipText.subSequence(0, maxLength) else clipText
                // Replacing through the editable fires onTextChanged, so a paste that fills every
                // box reports onTextComplete at once.
                editableText.replace(0, editableText.length, text)
            }
        }
    }

    // 重写onDraw方法，绘制背景、文字和光标
    override fun onDraw(canvas: Canvas) {
        // The base EditText draws with a transparent text color so its own text stays invisible,
        // and the real color is restored afterwards.
        savedTextColor = currentTextColor
        setTextColor(Color.TRANSPARENT)
        super.onDraw(canvas)
        setTextColor(savedTextColor)

        // 绘制布局
        val layoutWidth = width

        // 计算文本总宽度
        val totalTextWidth =
            (boxWidth * maxLength) + (boxSpacing * (maxLength - 1))  // 总宽度：所有框的宽度 + 框与框之间的间隙
        // With six boxes of 43 and spacing 10, the row is 308 wide, so a 400-wide view starts at
        // 46. A view narrower than the row gives a negative start.
        val startX: Int =
            (layoutWidth - totalTextWidth) / 2  // 起始的 X 坐标，确保框居中

        drawBoxes(canvas, startX)
        drawCursor(canvas, startX)
        drawCodeDigits(canvas, startX)
    }

    // 重写onMeasure方法，设置控件的大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Grows the measured size to at least one box high and the full row wide.
        val height = if (measuredHeight >= boxHeight) measuredHeight else boxHeight
        val textWidth = boxWidth * maxLength + boxSpacing * (maxLength - 1)
        val width = if (measuredWidth >= textWidth) measuredWidth else textWidth

        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
        )
    }

    // 输入文本变化时回调
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // At full length the field gives up focus and hides the keyboard before reporting
        // completion. Every other change, clearing included, reports the partial code.
        if (editableText.length == maxLength) {
            this.clearFocus()
            hideKeyboard()
            listener?.onTextComplete(editableText.toString(), maxLength)
        } else {
            // 未输入完整
            listener?.onTextIncomplete(editableText.toString(), maxLength)
        }

        if (editableText.isNotEmpty()) {
            verifyFailed = false
        }
    }

    // 拦截粘贴操作，从剪切板粘贴内容
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Routing the menu paste to pasteFromClipboard makes it replace all the text instead of
        // inserting at the cursor. Returning true consumes the item.
        return if (id == android.R.id.paste) {
            pasteFromClipboard()
            true
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    // 触摸事件处理，验证失败时清空文本并恢复正常状态
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap on a failed field first wipes the code and restores the default boxes, and normal
        // touch handling still runs after that.
        if (event.action == MotionEvent.ACTION_UP && verifyFailed) {
            clearText()
        }
        return super.onTouchEvent(event)
    }

    // 隐藏输入法
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // 清空文本并恢复默认背景
    fun clearText() {
        // Resetting the flag first makes the setter do nothing more. Clearing the text then fires
        // onTextChanged, which reports an empty, incomplete code.
        verifyFailed = false
        text?.clear()
        boxDrawable = context.getDrawable(R.drawable.eamil_code_number_bg)  // 恢复默认背景
        invalidate()
    }
}
