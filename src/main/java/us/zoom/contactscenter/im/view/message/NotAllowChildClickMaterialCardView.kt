/*
 * A MaterialCardView that takes the whole touch stream from the first down event, so children
 * never see a gesture, scrolls and long presses included, and only the card's own listeners
 * respond.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

/**
 * Card that takes every touch for itself, so a tap on a child (such as an embedded web page)
 * reaches the card's own click listener instead.
 */
class NotAllowChildClickMaterialCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
