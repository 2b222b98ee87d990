/*
 * Shows a system message as one line of text ending in the message time. bind chooses between the
 * timestamp alone, a localized template and the raw message text. getResourceKey turns the
 * template key into a resource name, getSystemMessageText loads that string, and formatSystemText
 * puts the display name into it.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import lanvalor.SystemContentBinding
import zendarix.StringConcat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.data.SystemMessageType
import us.zoom.contactscenter.data.ViewType
import us.zoom.contactscenter.im.adapter.MessageActionListener
import us.zoom.contactscenter.util.TimeUtils

class SystemMessageView : BaseMessageView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, viewType: ViewType) : super(context, attrs, defStyleAttr) {
        binding = SystemContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, viewType: ViewType) : this(context, attrs, 0, viewType)
    constructor(context: Context, viewType: ViewType) : this(context, null, 0, viewType)

    private val logTag = "CCMessageSystemView"
    private val binding: SystemContentBinding
    private val txtMessage: AppCompatTextView get() = binding.txtMessage

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        val text = item.text
        if (TextUtils.isEmpty(text)) {
            txtMessage.text = TimeUtils.formatTimeShort(context, item.timeStamp)
            return
        }
        item.systemMessageInfo?.let { info ->
            var doneTag = false
            when (info.systemMsgType) {
                SystemMessageType.SystemMessageWithLocalTextType -> {
                    val systemMessageText = getSystemMessageText(info.templateKey, info.systemMsgDisplayName)
                    // An empty result from getSystemMessageText falls back to the same raw-text
                    // format used for other types. Otherwise the localized text is joined to the
                    // short time with " - ".
                    txtMessage.text = if (TextUtils.isEmpty(systemMessageText)) context.getString(R.string.zm_system_msg_with_timestamp, item.text, TimeUtils.formatTimeShort(context, item.timeStamp)) else systemMessageText + " - " + TimeUtils.formatTimeShort(context, item.timeStamp)
                    doneTag = true
                }

                else -> {}
            }
            if (!doneTag) {
                txtMessage.text = context.getString(R.string.zm_system_msg_with_timestamp, item.text, TimeUtils.formatTimeShort(context, item.timeStamp))
            }
        }
    }

    /**
     * Returns an empty string when the key is empty, when getIdentifier finds no matching string
     * (resId 0), or when loading it throws NotFoundException.
     */
    fun getSystemMessageText(templateKey: String?, displayName: String?): String {
        if (TextUtils.isEmpty(templateKey) || context == null) return ""
        val resourceKey = getResourceKey(templateKey!!)
        var localizationText = ""
        try {
            val resId = resources.getIdentifier(resourceKey, "string", context.packageName)
            if (resId != 0) {
                val sysMessageTemplate = context.getString(resId)
                localizationText = formatSystemText(sysMessageTemplate, displayName)
            }
        } catch (ignored: Resources.NotFoundException) {
        }
        return localizationText
    }

    // Replaces every {placeholder} in the template with the display name.
    fun formatSystemText(input: String, displayName: String?): String {
        // The pattern matches a brace pair with no closing brace inside, so "{user} joined" with
        // displayName "Agent" becomes "Agent joined"; a null name removes the placeholders.
        val regex = "\\{[^}]*\\}".toRegex()
        return if (regex.containsMatchIn(input)) {
            input.replace(regex, displayName ?: "")
        } else {
            input
        }
    }

    /**
     * Dots become underscores, so "chat.join" becomes "chat_join", which StringConcat.concat
     * combines with the fixed suffix to form the name passed to getIdentifier.
     */
    fun getResourceKey(s: String): String {
        val str = s.replace(".", "_")
        return StringConcat.concat(str, "_807587")
    }

    /**
     * Uses getLocationInWindow, so the rectangle is in window coordinates and spans the view's
     * current width and height from its top-left corner.
     */
    fun getMessageLocationOnScreen(): Rect {
            val location = IntArray(2)
            getLocationInWindow(location)
            val x = location[0]
            val y = location[1]
            val right = x + width
            val bottom = y + height
            return Rect(x, y, right, bottom)
        }
}
