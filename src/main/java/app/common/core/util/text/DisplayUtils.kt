package app.common.core.util.text

import android.text.SpannableString
import android.text.Spanned

/** Text helpers for what the screens display. */
object DisplayUtils {

    /** [text] with every one of [spans] (styles, colours, click handlers) over its whole length. */
    @JvmStatic
    fun withSpans(text: String, spans: List<Any>): SpannableString {
        val spannable = SpannableString(text)
        for (span in spans) {
            spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
