/*
 * Describes one clickable action: text and icon resource ids, a type code, mutable enable and
 * visibility state, and a click callback.
 */
package us.zoom.contactscenter.data

import android.view.View
import androidx.annotation.DrawableRes

class ActionItem(
    val desc: Int,
    @DrawableRes val icon: Int,
    val type: Int,
    var enable: Boolean = true,
    var visibility: Int = View.VISIBLE,
    val onClick: () -> Unit,
)
