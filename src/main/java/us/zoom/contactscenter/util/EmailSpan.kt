/*
 * Marks text as a clickable span that carries an email address, possibly null.
 */
package us.zoom.contactscenter.util

import android.text.style.ClickableSpan
import android.view.View

class EmailSpan(val email: String?) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Clicking does nothing.
    }
}
