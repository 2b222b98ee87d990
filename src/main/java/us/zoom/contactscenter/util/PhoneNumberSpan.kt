/*
 * Makes linked text open the phone dialer prefilled with the span's number: onClick passes the
 * number and the tapped view to dial, which builds the intent.
 */
package us.zoom.contactscenter.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/** Indicates that the text is linked to a phone number  */
class PhoneNumberSpan(val number: String?) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            dial(number, widget)
        } catch (e: ActivityNotFoundException) {
        }
    }

    fun dial(phoneNumber: String?, widget: View) {
        // A null or empty number opens nothing.
        if (phoneNumber == null || phoneNumber.isEmpty()) return
        val context = widget.context
        val callIntent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only prefills the dialer and places no call; for example, 12345 becomes
        // tel:12345.
        callIntent.data = Uri.parse("tel:$phoneNumber")
        try {
            context.startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            // Throws if there's no phone/dialing application
            callIntent.toString()
        }
    }
}
