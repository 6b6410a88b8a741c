/*
 * Draws a link without an underline and runs the default URL click handling. It then posts true to
 * the privacy bus, the terms bus or both, depending on what the URL contains.
 */
package nl.talririx.models.data

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import nl.talririx.models.eventbuses.urlPrivacyClickedBus
import nl.talririx.models.eventbuses.urlTermsClickedBus

class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        super.onClick(widget)

        // The match is case-sensitive, and a URL containing both words posts to both buses.
        if (url.contains("privacy", false)) {
            urlPrivacyClickedBus.post(true)
        }

        if (url.contains("terms", false)) {
            urlTermsClickedBus.post(true)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
