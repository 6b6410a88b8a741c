/*
 * Holds fixed size presets for round speed signs: each object is one preset, and Custom carries
 * sizes the caller picks. All six presets keep maxFontSize at or above minFontSize, and several
 * share values, such as Compact and Medium, which both have a 4 dp ring and a 16 sp minimum.
 */
package app.textstyles

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Size of a round speed sign: its diameter, the ring's width and the range the number's font
 * scales in.
 */
@Stable
sealed class SignStyle {
    /**
     * Ring width among the presets runs from 3 dp (Mini, Small) to 6.5 dp (ExtraLarge).
     */
    abstract val borderWidth: Dp
    abstract val maxFontSize: TextUnit
    abstract val minFontSize: TextUnit
    abstract val signSize: Dp

    /**
     * Compact and Small have the same 48 dp diameter. Compact has a 4 dp ring and can grow its
     * font to 22 sp; Small has a 3 dp ring and stops at 18 sp.
     */
    object Compact : SignStyle() {
        override val borderWidth: Dp = 4.dp
        override val signSize: Dp = 48.dp
        override val minFontSize: TextUnit = 16.sp
        override val maxFontSize: TextUnit = 22.sp
    }

    object ExtraLarge : SignStyle() {
        override val borderWidth: Dp = 6.5.dp
        override val signSize: Dp = 72.dp
        override val minFontSize: TextUnit = 30.sp
        override val maxFontSize: TextUnit = 34.sp
    }

    object Large : SignStyle() {
        override val borderWidth: Dp = 4.26667.dp
        override val signSize: Dp = 64.dp
        override val minFontSize: TextUnit = 24.sp
        override val maxFontSize: TextUnit = 30.sp
    }

    object Medium : SignStyle() {
        override val borderWidth: Dp = 4.dp
        override val signSize: Dp = 60.dp
        override val minFontSize: TextUnit = 16.sp
        override val maxFontSize: TextUnit = 24.sp
    }

    /**
     * Mini is the smallest preset at 40 dp across, and its 16–18 sp font range is the same as
     * Small's.
     */
    object Mini : SignStyle() {
        override val borderWidth: Dp = 3.dp
        override val signSize: Dp = 40.dp
        override val minFontSize: TextUnit = 16.sp
        override val maxFontSize: TextUnit = 18.sp
    }

    object Small : SignStyle() {
        override val borderWidth: Dp = 3.dp
        override val signSize: Dp = 48.dp
        override val minFontSize: TextUnit = 16.sp
        override val maxFontSize: TextUnit = 18.sp
    }

    /**
     * Custom declares its four values in a different order from the abstract properties, so pass
     * them by name. The values are used as given, with no check between minFontSize and
     * maxFontSize.
     */
    data class Custom(
        override val signSize: Dp,
        override val minFontSize: TextUnit,
        override val borderWidth: Dp,
        override val maxFontSize: TextUnit,
    ) : SignStyle()
}
