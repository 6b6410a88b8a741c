package nl.talririx.models.data

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import nl.talririx.models.eventbuses.getUrlPrivacyClickedBus
import nl.talririx.models.eventbuses.getUrlTermsClickedBus
import rd.n_2

class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        // The superclass opens the URL before either bus is notified. Both checks are independent,
        // so one click can post to both buses.
        super.onClick(widget)

        if (n_2.t(url, "privacy", false)) {
            getUrlPrivacyClickedBus().post(true)
        }

        if (n_2.t(url, "terms", false)) {
            getUrlTermsClickedBus().post(true)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, which turns the underline on, so the link is drawn without one.
        ds.isUnderlineText = false
    }
}
