package app.common.core.util.text

import android.text.SpannableString
import app.util.withSpans as spanned

/** Text helpers for what the screens display. */
object DisplayUtils {

    /** [text] with every one of [spans] over its whole length: app.util's withSpans, as Java calls it. */
    @JvmStatic
    fun withSpans(text: String, spans: List<Any>): SpannableString = text.spanned(spans)
}
