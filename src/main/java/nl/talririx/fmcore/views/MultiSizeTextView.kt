package nl.talririx.fmcore.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text made of up to three space-separated parts, such as "120 km/h" or "3 min left": the first
 * part is drawn large in [primaryColor], the second in [secondaryColor] and the rest in
 * [tertiaryColor]. A colour of -1 leaves that part in the view's text colour.
 */
open class MultiSizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var primaryColor: Int = -1
    var secondaryColor: Int = -1
    var tertiaryColor: Int = -1

    /** Size of the first part relative to the text size. */
    var primarySizeFactor: Float = 1.5f

    private var plainText: CharSequence = text?.toString() ?: ""
    private var applying = false

    init {
        refreshColors()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (applying) {
            super.setText(text, type)
            return
        }
        plainText = text?.toString() ?: ""
        super.setText(styled(plainText), BufferType.SPANNABLE)
    }

    /** Applies the current colours to the text again, after a colour was changed. */
    fun refreshColors() {
        applying = true
        try {
            super.setText(styled(plainText), BufferType.SPANNABLE)
        } finally {
            applying = false
        }
    }

    /** Shows [value] as the whole text. */
    fun showValue(value: String) {
        text = value
    }

    private fun styled(source: CharSequence): CharSequence {
        val spannable = SpannableString(source)
        val parts = Regex("\\S+").findAll(source).toList()
        parts.forEachIndexed { index, match ->
            val start = match.range.first
            // The last colour covers everything from the third part to the end.
            val end = if (index >= 2) source.length else match.range.last + 1
            val color = when (index) {
                0 -> primaryColor
                1 -> secondaryColor
                else -> tertiaryColor
            }
            if (color != -1) {
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index == 0 && parts.size > 1) {
                spannable.setSpan(RelativeSizeSpan(primarySizeFactor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index >= 2) return spannable
        }
        return spannable
    }
}
