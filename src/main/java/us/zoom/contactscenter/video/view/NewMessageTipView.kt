/*
 * Shows a tip banner with avatar, title and message, then hides it 3000 ms after the latest
 * showTip call; detaching from the window cancels any pending hide.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import lanvalor.MessageTipBinding
import us.zoom.contactscenter.app.widget.ZMCommonTextView

class NewMessageTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {

    private val binding =
        MessageTipBinding.inflate(LayoutInflater.from(context), this, true)
    private val container: FrameLayout
        get() = binding.container
    private val imgAvatar: CCVideoAvatarView
        get() = binding.avatarView
    private val txtMessage: ZMCommonTextView
        get() = binding.messageView
    private val txtTitle: ZMCommonTextView
        get() = binding.titleView

    private val hideRunnable = Runnable {
        this.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    fun showTip(item: TipItem, onClick: () -> (Unit)) {
        // Each call replaces the listener, so a tap runs only the most recent onClick.
        container.setOnClickListener {
            onClick()
        }
        imgAvatar.setUser(item.profile, true)
        txtTitle.text = item.title
        txtMessage.text = item.message
        visibility = View.VISIBLE
        // Cancelling the earlier hide first restarts the delay, so a tip shown 2 s after another
        // still stays a full 3 s.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 3000)
    }
}
