/*
 * Converts dp values to pixels using the system display metrics rather than those of any
 * particular context. It also holds a null-tolerant equality check and a span-style copy that
 * takes its text attributes from a TextStyle.
 */
@file:JvmName("DimensionKt")
package app.util

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import kotlin.math.roundToInt

/**
 * Converts a dp value to pixels with the system display metrics.
 */
fun Number.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Rounds to the nearest pixel, so 1.5dp at density 2.0 gives 3, and 0.3dp at density 1.0 gives 0.
 */
fun Number.dpToPxInt(): Int {
    return this.dpToPx().roundToInt()
}

fun Any?.equalsNullable(other: Any?): Boolean {
    // Identity covers both-null and same-object; equals runs only when both sides are non-null, so
    // null never equals a non-null value.
    return this === other || (this != null && other != null && this == other)
}

internal fun SpanStyle.mergeSpanStyle(other: TextStyle): SpanStyle {
    // Every listed attribute is replaced by the one from other; paragraph-level settings of other
    // are not carried over.
    return copy(
        color = other.color,
        fontSize = other.fontSize,
        fontWeight = other.fontWeight,
        fontStyle = other.fontStyle,
        fontSynthesis = other.fontSynthesis,
        fontFamily = other.fontFamily,
        fontFeatureSettings = other.fontFeatureSettings,
        letterSpacing = other.letterSpacing,
        baselineShift = other.baselineShift,
        textGeometricTransform = other.textGeometricTransform,
        localeList = other.localeList,
        background = other.background,
        textDecoration = other.textDecoration,
        shadow = other.shadow,
        drawStyle = other.drawStyle
    )
}
