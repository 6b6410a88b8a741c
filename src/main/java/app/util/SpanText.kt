package app.util

import android.text.SpannableString
import android.text.Spanned

/** The text with each of [spans] (StyleSpan, ForegroundColorSpan...) set over the whole of it. */
fun CharSequence.withSpans(spans: List<Any>): SpannableString {
    val text = SpannableString(this)
    for (span in spans) {
        text.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}

/** [withSpans] with the text as its first argument, as the trip-logging warning calls it. */
@JvmName("withSpansOf")
fun withSpans(text: CharSequence, spans: List<Any>): SpannableString = text.withSpans(spans)
