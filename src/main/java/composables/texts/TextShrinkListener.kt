/*
 * Acts as a text layout callback that adjusts font size and line height held in caller-owned
 * state. Each layout result either leaves sizes alone, shrinks them, resets them for a retry, or
 * sets overflowed to true.
 */
package composables.texts

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit

class TextShrinkListener(
    val minFontSize: TextUnit,
    val initialLineHeight: TextUnit,
    val maxRetries: Int,
    val initialFontSize: TextUnit,
    val overflowed: MutableState<Boolean>,
    val fontSize: MutableState<TextUnit>,
    val lineHeight: MutableState<TextUnit>,
    val retryCount: MutableIntState
) : Function1<TextLayoutResult, Unit> {

    override operator fun invoke(result: TextLayoutResult) {
        // The text counts as ellipsized when any of its lines is.
        val isEllipsized = (0 until result.lineCount).any { result.isLineEllipsized(it) }
        if (!isEllipsized) {
            // When no line is ellipsized, overflowed is set to true and both sizes keep their
            // current values.
            overflowed.value = true
        } else if (fontSize.value >= minFontSize) {
            // Each call shrinks the size by 5%, for example 20sp to 19sp to 18.05sp. Because the
            // check is >=, the last step can fall below minFontSize; with a minimum of 12sp, 12sp
            // becomes 11.4sp.
            fontSize.value *= 0.95f
            if (initialLineHeight != TextUnit.Unspecified) {
                lineHeight.value *= 0.95f
            }
        } else {
            // Try retry if allowed
            if (retryCount.intValue < maxRetries) {
                // Once below the minimum, both sizes go back to their initial values and a retry
                // is counted. After maxRetries resets, or at once when maxRetries is 0, overflowed
                // is set to true instead.
                retryCount.intValue += 1
                fontSize.value = initialFontSize
                lineHeight.value = initialLineHeight
            } else {
                overflowed.value = true
            }
        }
    }
}
