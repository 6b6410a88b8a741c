/*
 * Defines a closed set of three text size presets, Large, Medium and Small. Each one keeps its
 * padding, font size, line height and corner shape as constructor defaults and returns them
 * through the four accessors. Because the class is sealed, a when over it can be exhaustive. Each
 * default can be overridden per instance, and data class equality compares all four values.
 */
package app.textstyles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Specification for text size, provides a set of text sizing properties
 */
sealed class TextSizeSpec {

    /**
     * Font sizes are given in sp, so they scale with the user's font size setting.
     */
    abstract fun fontSize(): TextUnit

    /**
     * In each preset the line height is a few sp above the font size. For example, Large uses 24sp
     * text on 28sp lines.
     */
    abstract fun lineHeight(): TextUnit

    /**
     * The two-argument PaddingValues sets horizontal and then vertical padding. For example,
     * Large's (16.dp, 8.dp) gives 16dp on the left and right and 8dp on the top and bottom.
     */
    abstract fun textPadding(): PaddingValues

    abstract fun shape(): RoundedCornerShape

    /**
     * This is the largest preset, with the widest padding and 12dp corners, 4dp rounder than the
     * other two.
     */
    data class Large(
        private val textPaddingValues: PaddingValues = PaddingValues(16.dp, 8.dp),
        private val textFontSize: TextUnit = 24.sp,
        private val textLineHeight: TextUnit = 28.sp,
        private val roundedCornerShape: RoundedCornerShape = RoundedCornerShape(12.dp),
    ) : TextSizeSpec() {

        override fun shape(): RoundedCornerShape {
            return roundedCornerShape
        }

        override fun fontSize(): TextUnit {
            return textFontSize
        }

        override fun lineHeight(): TextUnit {
            return textLineHeight
        }

        override fun textPadding(): PaddingValues {
            return textPaddingValues
        }
    }

    /**
     * Medium halves Large's padding and uses 22sp text on 27sp lines.
     */
    data class Medium(
        private val textPaddingValues: PaddingValues = PaddingValues(8.dp, 4.dp),
        private val textFontSize: TextUnit = 22.sp,
        private val textLineHeight: TextUnit = 27.sp,
        private val roundedCornerShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    ) : TextSizeSpec() {

        override fun shape(): RoundedCornerShape {
            return roundedCornerShape
        }

        override fun fontSize(): TextUnit {
            return textFontSize
        }

        override fun lineHeight(): TextUnit {
            return textLineHeight
        }

        override fun textPadding(): PaddingValues {
            return textPaddingValues
        }
    }

    /**
     * Small has the tightest padding, including a fractional 4.5dp vertical value, and uses 16sp
     * text on 19sp lines.
     */
    data class Small(
        private val textPaddingValues: PaddingValues = PaddingValues(6.dp, 4.5.dp),
        private val textFontSize: TextUnit = 16.sp,
        private val textLineHeight: TextUnit = 19.sp,
        private val roundedCornerShape: RoundedCornerShape = RoundedCornerShape(8.dp),
    ) : TextSizeSpec() {

        override fun shape(): RoundedCornerShape {
            return roundedCornerShape
        }

        override fun fontSize(): TextUnit {
            return textFontSize
        }

        override fun lineHeight(): TextUnit {
            return textLineHeight
        }

        override fun textPadding(): PaddingValues {
            return textPaddingValues
        }
    }
}
