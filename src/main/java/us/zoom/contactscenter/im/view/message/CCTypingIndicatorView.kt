/*
 * Shows an animated typing indicator for a message. bind loads and starts a fresh frame animation
 * only when the item is a typing indicator. Attach and detach restart and stop that animation,
 * which stays null and inert until such an item is bound.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import lanvalor.TypingIndicatorViewBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.MessageActionListener

internal class CCTypingIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseContentView(context, attrs, defStyleAttr) {

    private val binding = TypingIndicatorViewBinding.inflate(LayoutInflater.from(context),
        this, true)

    private val mDots: AppCompatImageView
        get() = binding.dots

    private var dotsDrawable: AnimationDrawable? = null

    override fun bind(item: MessageItem, listener: MessageActionListener) {
        // For any other item nothing changes, so a drawable from an earlier typing item stays in
        // place.
        if (item.isTypingIndicator) {
            dotsDrawable = resources.getDrawable(R.drawable.dots_animation_list, null) as AnimationDrawable
            mDots.background = dotsDrawable
            dotsDrawable?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts an animation that was stopped on detach once the view is back in a window.
        dotsDrawable?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dotsDrawable?.stop()
    }
}
