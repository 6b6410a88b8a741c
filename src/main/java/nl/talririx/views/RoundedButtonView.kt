/*
 * Inflates a rounded-button layout into this ConstraintLayout and styles it once, in init, from
 * XML attributes: the label's text, text color and background color, and one corner radius copied
 * to all four corners of the rounded container. Nothing changes these values after construction.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RoundedButtonBinding
import app.di.AttributeIds
import app.ui2.UiUtils

class RoundedButtonView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    init {
        // Default corner radius in dp
        val backgroundRadius = 12
        UiUtils.dpToPx(backgroundRadius)

        val binding = RoundedButtonBinding.inflate(LayoutInflater.from(context), this)

        var labelText = ""
        var labelTextColor = Color.BLACK
        var labelBackgroundColor = Color.BLACK
        var cornerRadius = 0F

        context.theme.obtainStyledAttributes(
            attrs,
            AttributeIds.roundedButtonView,
            0,
            0
        ).apply {
            try {
                // A missing text attribute gives an empty label. Both colors fall back to black,
                // and the radius falls back to UiUtils.dpToPx(12).
                labelText = getString(2)?:""
                labelTextColor = getColor(3, Color.BLACK)
                labelBackgroundColor = getColor(0, Color.BLACK)
                cornerRadius = getDimension(1, UiUtils.dpToPx(backgroundRadius))
                // This resolves to the view's own setBackgroundColor, not to the TypedArray, so
                // the button itself gets a transparent background.
                setBackgroundColor(Color.TRANSPARENT)
            } finally {
                recycle()
            }
        }

        binding.labelText.apply {
            text = labelText
            setTextColor(labelTextColor)
            setBackgroundColor(labelBackgroundColor)
        }

        binding.roundedContainer.apply {
            bottomRightRadius = cornerRadius
            topRightRadius = cornerRadius
            topLeftRadius = cornerRadius
            bottomLeftRadius = cornerRadius
            invalidate()
        }
        invalidate()
    }
}
