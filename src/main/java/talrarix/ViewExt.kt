/*
 * Null-safe visibility setters; each assigns visibility only when the value differs, and does
 * nothing for a null view.
 */
package talrarix

import android.view.View

fun View?.setGone() {
    if (this?.visibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

fun View?.setVisible() {
    if (this?.visibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

fun View?.setInvisible() {
    if (this?.visibility != View.INVISIBLE) {
        this?.visibility = View.INVISIBLE
    }
}
