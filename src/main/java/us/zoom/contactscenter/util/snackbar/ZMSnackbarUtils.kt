/*
 * Builds a custom transient bar on top of Material's BaseTransientBottomBar, using the
 * ZMSnackbarView layout as its content. The companion make walks up from a given view to pick a
 * parent, inflates the content, and chains the instance setters to set message, text color,
 * background, width, gravity, margins, optional icons and a behavior that blocks swipe dismissal.
 * Each content setter first looks up the ZMSnackbarView by R.id.zm_snackbar_view inside the bar's
 * own view and returns the bar unchanged when it is absent, so calls stay chainable. Width and
 * gravity instead edit the layout params of the bar's outer view, which depend on the parent type
 * chosen.
 */
package us.zoom.contactscenter.util.snackbar

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.ZmUIUtils

/**
 *全局自定义固定Snackbar
 */
class ZMSnackbarUtils(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<ZMSnackbarUtils>(parent, content, contentViewCallback) {

    companion object {
        const val THREE = 3
        const val SIX = 6
        const val NINE = 9

        /**
         * 使用自带布局的构造方法
         */
        @SuppressLint("ResourceType")
        fun make(
            view: View,
            text: CharSequence,
            duration: Int,
            textColor: Int = Color.parseColor("#FFFFFF"),
            background: Int = R.drawable.container_snackbar_background,
            leftIcon: Int = R.drawable.zm_mm_pinned_icon,
            rightIcon: Int = R.drawable.zm_ic_reaction_more_action,
            isShowIcon: Boolean = false
        ): ZMSnackbarUtils {

            // The chosen parent decides where the bar is drawn and which layout params type its
            // outer view gets, which setWidth and setGravity depend on.
            val parent: ViewGroup = findSuitableParent(view)
            // The view is inflated with attachToRoot false so the base class, not the inflater,
            // adds it to the parent. The cast requires the layout's root to be a ZMSnackbarView.
            val content = LayoutInflater.from(parent.context)
                .inflate(R.layout.zm_snackbar_view, parent, false) as ZMSnackbarView

            // The content is passed twice, as the view and as the ContentViewCallback the base
            // class calls to animate content in and out, so ZMSnackbarView must implement that
            // callback.
            val instance = ZMSnackbarUtils(parent, content, content)
            // Icons are set only when asked; otherwise both stay as the layout defines them. A
            // right icon click hides the whole content view by setting it GONE, which leaves the
            // bar itself showing. A left icon click is routed to onAttached.
            if (isShowIcon) {
                instance.setActionIcon(rightIcon) {
                    hideContent(content, it)
                }
                instance.setIcon(leftIcon) {
                    onAttached(it)
                }
            }
            //背景
            instance.setBackgroundResource(background)
            //内容区域
            instance.setMessage(text)
            instance.setDuration(duration)

            // WRAP_CONTENT is -2, the same value as ViewGroup.LayoutParams.WRAP_CONTENT, so the
            // bar is only as wide as its content and CENTER_HORIZONTAL then centers it.
            instance.setWidth(WRAP_CONTENT)
            instance.setGravity(Gravity.CENTER_HORIZONTAL)
            instance.setMessageColor(textColor) // 文字颜色
            // This puts 8 dp on every side of snackbar_root through setMargin.
            instance.setMargin(8)

            //禁止滑动
            val behavior = object : BaseTransientBottomBar.Behavior() {
                // Returning false for every child means the swipe-dismiss gesture is never
                // accepted, so the user cannot swipe the bar away.
                override fun canSwipeDismissView(child: View): Boolean {
                    //返回false，则表示本次提示框不能被滑动越过边界
                    return false
                }
            }
            instance.setBehavior(behavior)

            return instance
        }

        /**
         * Only the inflated content is hidden; the bar's outer view and its timeout are left as
         * they are.
         */
        private fun hideContent(content: ZMSnackbarView, view: View) {
            content.visibility = View.GONE
        }


        fun onAttached(view: View) {

        }

        /**
         * 使用SnackBar自带布局的构造方法
         */
        @SuppressLint("ResourceType")
        fun make(view: View, resId: Int, duration: Int): ZMSnackbarUtils {
            // The text is loaded with getText so styled resource strings keep their spans, and
            // every default of the main make applies.
            return make(view, view.resources.getText(resId), duration)
        }


        /**
         * 查看传入的View是否能直接查找到CoordinatorLayout这个父容器，如果能则返回这个值，否则就
         * 从其父节点中查找
         */
        fun findSuitableParent(view: View): ViewGroup {
            // This holds the most recent FrameLayout passed on the way up. Each new one overwrites
            // it, so the fallback is the outermost plain FrameLayout in the chain.
            var suitableParent: ViewGroup? = null
            var tempView: View? = view
            do {
                // A CoordinatorLayout is returned at once, so the bar can use CoordinatorLayout
                // behaviors such as the one set in make.
                if (tempView is CoordinatorLayout) {
                    //直接查找并返回CoordinatorLayout
                    return tempView
                } else if (tempView is FrameLayout) {
                    //如果没有查找到CoordinatorLayout，则沿着父节点向上查找直到android.R.id.content视图
                    if (tempView.id == android.R.id.content) {
                        // The window's content frame ends the search, so nothing above the
                        // activity's content area is considered.
                        return tempView
                    } else {
                        //将Snackbar的容器指定为当前FrameLayout
                        suitableParent = tempView
                    }
                }
                /**
                 * 查找父视图
                 */
                if (tempView != null) {
                    // The walk ends when the parent is not a View, as at the top of the hierarchy,
                    // or when the view has no parent.
                    val parent = tempView.parent
                    tempView = if (parent is View) parent else null
                }
            } while (tempView != null)
            // Example: for a view inside FrameLayout A, inside a LinearLayout, inside FrameLayout
            // B, with no content frame or CoordinatorLayout above, the result is B. A chain with
            // no FrameLayout or CoordinatorLayout at all reaches here with null and throws.
            if (suitableParent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            return suitableParent
        }

        const val ZERO = 0
        const val MATCH_PARENT = -1
        const val WRAP_CONTENT = -2
        const val NO_MARGIN = 0
    }

    init {
        // The base class wraps the content in its own view. Clearing that wrapper's background and
        // padding leaves only snackbar_root's background and margins visible.
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        view.setPadding(ZERO, ZERO, ZERO, ZERO)
    }

    @JvmField
    var iconSize = 0

    @JvmField
    var isIconEnabled = false

    /**
     * 设置View的宽度
     */
    fun setWidth(lenth: Int): ZMSnackbarUtils {
        // These params belong to the bar's outer view and follow the parent findSuitableParent
        // chose, so they are expected to be CoordinatorLayout or FrameLayout params; any other
        // type fails the cast.
        val params = view.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            (params as CoordinatorLayout.LayoutParams).width = lenth
        } else {
            (params as FrameLayout.LayoutParams).width = lenth
        }
        view.layoutParams = params
        return this
    }

    /**
     * 设置提示信息内容
     */
    fun setMessage(text: CharSequence): ZMSnackbarUtils {
        // When the content view is not found, the bar is returned unchanged, as in every content
        // setter here.
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vMessageText: TextView = content.findViewById<TextView>(R.id.snackbar_message)
        vMessageText.text = text
        // LinkMovementMethod lets ClickableSpan links inside the message respond to taps.
        vMessageText.movementMethod = LinkMovementMethod.getInstance()
        val vMessagePanel: View = content.findViewById<View>(R.id.panel_message)
        // Setting the text also makes the message panel visible.
        vMessagePanel.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置提示信息内容
     */
    fun setMessage(stringId: Int): ZMSnackbarUtils {
        return setMessage(context.getText(stringId))
    }

    /**
     * 设置信息文字颜色
     */
    fun setMessageColor(color: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vMessageText: TextView = content.findViewById<TextView>(R.id.snackbar_message)
        vMessageText.setTextColor(color)
        val vMessagePanel: View = content.findViewById<View>(R.id.panel_message)
        // The color setters also force the message panel visible, just as setMessage does.
        vMessagePanel.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置信息文字颜色
     */
    fun setMessageColor(colors: ColorStateList): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vMessageText: TextView = content.findViewById<TextView>(R.id.snackbar_message)
        vMessageText.setTextColor(colors)
        val vMessagePanel: View = content.findViewById<View>(R.id.panel_message)
        vMessagePanel.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置信息文字的大小
     */
    fun setMessageSize(size: Float): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vMessageText: TextView = content.findViewById(R.id.snackbar_message) ?: return this
        // The Float is read in sp, as TextView.setTextSize(float) uses scaled pixels.
        vMessageText.textSize = size
        vMessageText.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置背景颜色
     */
    fun setBackgroundColor2(color: Int): ZMSnackbarUtils {
        // A plain color on snackbar_root replaces whatever drawable setBackgroundResource or the
        // layout put there.
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vRoot: ViewGroup = content.findViewById<ViewGroup>(R.id.snackbar_root)
        vRoot.setBackgroundColor(color)
        vRoot.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置背景资源
     */
    fun setBackgroundResource(resId: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vRoot: ViewGroup = content.findViewById<ViewGroup>(R.id.snackbar_root)
        // make calls this with container_snackbar_background by default.
        vRoot.setBackgroundResource(resId)
        vRoot.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置Snackbar的水平垂直位置
     * Gravity.BOTTOM：底部，Gravity.TOP：顶部，Gravity.Center：中部
     * Gravity.CENTER_HORIZONTAL：水平居中，Gravity.RIGHT：右对齐，Gravity.LEFT：左对齐
     */
    fun setGravity(gravity: Int): ZMSnackbarUtils {
        val params = view.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            // Both param types carry a gravity that places the bar within its parent, so
            // Gravity.TOP moves it to the top edge.
            params.gravity = gravity
        } else {
            (params as FrameLayout.LayoutParams).gravity = gravity
        }
        view.layoutParams = params
        return this
    }

    /**
     * 设置Snackbar的高度
     */
    fun setHeight(height: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vRoot: ViewGroup = content.findViewById(R.id.snackbar_root) ?: return this
        val params = vRoot.layoutParams
        // The height is in pixels, unlike the margin setters, and applies to snackbar_root rather
        // than to the outer view.
        params.height = height
        vRoot.layoutParams = params
        vRoot.visibility = View.VISIBLE
        return this
    }

    /**
     * 设置Snackbar的边距
     */
    fun setMargin(num: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vRoot: ViewGroup = content.findViewById(R.id.snackbar_root) ?: return this
        val params = vRoot.layoutParams
        // snackbar_root must sit in a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams before margins are set.
        params as LinearLayout.LayoutParams
        // The same dp value goes through ZmUIUtils.dpToPx for all four sides; make passes 8.
        params.setMargins(
            ZmUIUtils.dpToPx(context, num.toFloat()),
            ZmUIUtils.dpToPx(context, num.toFloat()),
            ZmUIUtils.dpToPx(context, num.toFloat()),
            ZmUIUtils.dpToPx(context, num.toFloat())
        )
        vRoot.layoutParams = params
        return this
    }

    /**
     * 设置Snackbar的边距
     * 以dp为单位
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vRoot: ViewGroup = content.findViewById(R.id.snackbar_root) ?: return this
        val params = vRoot.layoutParams
        params as LinearLayout.LayoutParams
        // Each side is converted separately, so setMargins(8, 0, 8, 0) gives side spacing only.
        params.setMargins(
            ZmUIUtils.dpToPx(context, left.toFloat()),
            ZmUIUtils.dpToPx(context, top.toFloat()),
            ZmUIUtils.dpToPx(context, right.toFloat()),
            ZmUIUtils.dpToPx(context, bottom.toFloat())
        )
        vRoot.layoutParams = params
        return this
    }

    /**
     * 设置左边图标
     */
    fun setIcon(resId: Int, listener: View.OnClickListener?): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vIcon: AppCompatImageView = content.findViewById<AppCompatImageView>(R.id.snackbar_icon)
        // A null listener hides the icon and clears any earlier click handler, so the icon never
        // shows without a click action.
        if (listener == null) {
            vIcon.visibility = View.GONE
            vIcon.setOnClickListener(null)
        } else {
            vIcon.setImageResource(resId)
            vIcon.visibility = View.VISIBLE
            // The click goes through onIconClick, which passes the tapped view on to the caller's
            // listener.
            vIcon.setOnClickListener { onIconClick(listener, it) }
        }
        return this
    }

    /**
     * 显示右边按钮
     */
    fun setActionIcon(resId: Int): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val iconImage: ImageButton = content.findViewById<ImageButton>(R.id.snackbar_action_btn)
        // This shows the right button with an image but leaves its click handler as it was.
        iconImage.setImageResource(resId)
        iconImage.visibility = View.VISIBLE
        return this
    }

    /**
     * 显示右边按钮
     */
    fun setActionIcon(resId: Drawable): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val iconImage: ImageButton = content.findViewById<ImageButton>(R.id.snackbar_action_btn)
        iconImage.setImageDrawable(resId)
        iconImage.visibility = View.VISIBLE
        return this
    }

    /**
     * 显示右边按钮
     */
    fun setActionIcon(resId: Int, listener: View.OnClickListener?): ZMSnackbarUtils {
        val content: ZMSnackbarView = view.findViewById(R.id.zm_snackbar_view) ?: return this
        val vIcon: AppCompatImageView = content.findViewById<AppCompatImageView>(R.id.snackbar_action_btn)
        // The rule matches setIcon: null hides the right button and removes its handler.
        if (listener == null) {
            vIcon.visibility = View.GONE
            vIcon.setOnClickListener(null)
        } else {
            vIcon.setImageResource(resId)
            vIcon.visibility = View.VISIBLE
            vIcon.setOnClickListener { onActionClick(listener, it) }
        }
        return this
    }

    /**
     * Icon点击事件
     */
    private fun onActionClick(listener: View.OnClickListener, view: View) {
        listener.onClick(view)
    }


    /**
     * Icon点击事件
     */
    private fun onIconClick(listener: View.OnClickListener, view: View) {
        listener.onClick(view)
    }
}
