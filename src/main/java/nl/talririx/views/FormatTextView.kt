/*
 * Sets the text once, at construction, from a format string and up to two arguments taken from the
 * view's styled attributes.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.di.AttributeIds

@StabilityInferred(parameters = 1)
class FormatTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            AttributeIds.formatTextView,
            0, 0
        )
        try {
            // Index 2 holds the format, indices 0 and 1 its arguments.
            val format = typedArray.getString(2)
            val firstArg = typedArray.getString(0)
            val secondArg = typedArray.getString(1)
            // With no format or an empty one, the text is left as it is.
            if (format?.isNotEmpty() == true) {
                // Both arguments are used only if both are non-empty. If just the second is set,
                // it is ignored and the raw format is shown. String.format throws if the format
                // has more placeholders than the arguments passed.
                val text = if (firstArg?.isNotEmpty() == true && secondArg?.isNotEmpty() == true) {
                    java.lang.String.format(format, firstArg, secondArg)
                } else if (firstArg?.isNotEmpty() == true) {
                    java.lang.String.format(format, firstArg)
                } else {
                    format
                }
                setText(text)
            }
        } finally {
            // This runs in finally so the typed array is recycled even when formatting throws.
            typedArray.recycle()
        }

    }
}
