/*
 * A clickable link span that opens its URL in an external app through an ACTION_VIEW intent.
 * Before launching, it rewrites the URL so that it uses https. If no app can handle the URI, the
 * click does nothing.
 */
package us.zoom.contactscenter.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.style.URLSpan
import android.view.View
import java.util.Locale

class HttpsURLSpan constructor(_myUrl: String) : URLSpan(_myUrl) {
    override fun onClick(widget: View) {
        try {
            var uriString = url
            val protocols = listOf("http://", "https://")
            for (protocol in protocols) {
                if (url?.lowercase(Locale.getDefault())?.startsWith(protocol) == true) {
                    uriString = "https://" + url!!.substring(protocol.length)
                    break
                }
            }
            if (url?.lowercase(Locale.getDefault())?.startsWith("www") == true) {
                uriString = "https://$url"
            }
            val uri = Uri.parse(uriString)
            val context = widget.context
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Tags the intent with this app's package, which browsers use to reuse one window for
            // this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent.toString()
            }
        } catch (e: ActivityNotFoundException) {
            // ignored
        }
    }
}
