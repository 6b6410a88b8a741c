@file:JvmName("ProGradientText")

package nl.talririx.features.pro.common.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The pro onboarding's titles: [text] drawn in a gradient from [startColor] to [endColor] (colour
 * resources), blended up to [endStop] of the text's width (the end colour holds after it), as the
 * gradient text views do (0: spread evenly); [textSizeSp] is the title's size, the height the
 * gradient spans.
 */
fun gradientText(
    text: String,
    context: Context,
    @ColorRes startColor: Int,
    @ColorRes endColor: Int,
    endStop: Float,
    textSizeSp: Int,
): CharSequence {
    val colors = intArrayOf(ContextCompat.getColor(context, startColor), ContextCompat.getColor(context, endColor))
    val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat(), context.resources.displayMetrics)
    val stops = if (endStop > 0f) floatArrayOf(0f, endStop) else null
    val span = object : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(paint: TextPaint) {
            paint.shader = LinearGradient(
                0f, 0f, paint.measureText(text), height, colors, stops, Shader.TileMode.CLAMP
            )
        }
    }
    return SpannableString(text).apply { setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
