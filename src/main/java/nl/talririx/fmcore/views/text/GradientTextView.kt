package nl.talririx.fmcore.views.text

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import app.attrs.StyleableAttrIds
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.views.nightmode.NightmodeTextView

/**
 * Text view capable of supporting gradients and nightmode
 */
@Suppress("LeakingThis", "UNUSED")
open class GradientTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : NightmodeTextView(context, attrs) {
    companion object {
        const val NO_VALUE: Int = 0;
    }

    var gradient: LinearGradient? = null


    init {
        attrs?.let {
            val colors = IntArray(2)
            // Indices: 2 is the start colour and plain text colour, 0 is the end colour, 1 is the
            // end stop (default 0.8). Unset colours fall back to the current text colour.
            val tArr = context.theme.obtainStyledAttributes(attrs, StyleableAttrIds.threeAttrIdsAlt, 0, 0)
            setTextColor(tArr.getColor(2, currentTextColor))
            colors[0] = tArr.getColor(2, currentTextColor)
            colors[1] = tArr.getColor(0, currentTextColor)
            val stops = floatArrayOf(
                    0.0F, tArr.getFloat(1, 0.8F)
            )
            tArr.recycle()
            // Spans the text width measured at this point. Example: on 200 px of text the colours
            // blend over the first 160 px, then CLAMP holds the end colour.
            gradient = LinearGradient(
                    0f, 0f, paint.measureText(text.toString()), textSize, colors, stops, Shader.TileMode.CLAMP
            )
            paint.shader = gradient
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Every night-mode emission reassigns the stored gradient to the paint. The subscription
        // goes into disposables.
        NightmodeBus.busNightmodeActive.subscribe { paint.shader = gradient }.let(disposables::addSubscription)
    }
}
