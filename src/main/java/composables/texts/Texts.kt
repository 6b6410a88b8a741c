/*
 * Provides text composables for the app: ScalingText shrinks its font step by step until the text
 * fits, and the others are fixed-style wrappers around Text that take their sizes from TextSize
 * and their colors from AppTheme. ScalingText works in a loop. Each layout reports whether the
 * text overflows, the callback changes the remembered size state, and that change triggers a new
 * layout until the text fits or cannot shrink further.
 */
package composables.texts

import androidx.compose.foundation.basicMarquee
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme

@Composable
fun ScalingText(
    modifier: Modifier = Modifier,
    text: String,
    minFontSize: TextUnit = TextUnit.Unspecified,
    maxLines: Int,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    softWrap: Boolean = true,
    style: TextStyle = LocalTextStyle.current,
    fontSize: TextUnit = style.fontSize,
) {
    val scaledFontSize = remember { mutableStateOf(fontSize) }
    val scaledLineHeight = remember { mutableStateOf(lineHeight) }
    // A single word is kept on one line
    val scaledMaxLines = remember { mutableIntStateOf(if (text.split(" ").size == 1) 1 else maxLines) }
    val readyToDraw = remember { mutableStateOf(false) }

    // Nothing is drawn until the layout has settled on a size that fits
    val drawWhenReady = remember<ContentDrawScope.() -> Unit> {
        {
            // Layout and measuring still happen while this is false, so the shrinking passes take
            // up space but are never painted.
            if (readyToDraw.value) {
                drawContent()
            }
        }
    }

    // With fontSize 20.sp and minFontSize 12.sp, overflowing passes give 18, 16.2, 14.58 and
    // 13.12, and then 11.81 is clamped to 12. If minFontSize is unspecified, shrinking is skipped
    // and the later branches decide at once.
    val onTextLayout = remember<(TextLayoutResult) -> Unit>(minFontSize, lineHeight, maxLines, fontSize) {
        { result ->
            val currentSize = scaledFontSize.value
            if (!result.hasVisualOverflow) {
                readyToDraw.value = true
            } else if (currentSize.isSpecified && minFontSize.isSpecified && currentSize > minFontSize) {
                // Shrink the text and lay it out again
                val nextSize = currentSize * 0.9f
                // The clamp means the last step lands exactly on minFontSize, so the condition
                // currentSize > minFontSize then fails and the loop moves to the next branch.
                scaledFontSize.value = if (nextSize < minFontSize) minFontSize else nextSize
                if (scaledLineHeight.value.isSpecified) {
                    // Line height shrinks by the same factor only when it was given, and it has no
                    // lower bound.
                    scaledLineHeight.value = scaledLineHeight.value * 0.9f
                }
            } else if (scaledMaxLines.intValue < maxLines) {
                // Even at the smallest size it doesn't fit: allow wrapping and start over
                scaledMaxLines.intValue = maxLines
                // The one-line attempt failed even at minFontSize, so sizes reset to the originals
                // and the loop runs again with wrapping allowed.
                scaledFontSize.value = fontSize
                scaledLineHeight.value = lineHeight
            } else {
                // Nothing else can change, so the text is drawn with an ellipsis cutting off the
                // overflow.
                readyToDraw.value = true
            }
        }
    }

    Text(
        text = text,
        modifier = modifier.drawWithContent(drawWhenReady),
        color = color,
        fontSize = scaledFontSize.value,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        letterSpacing = letterSpacing,
        textAlign = textAlign,
        lineHeight = scaledLineHeight.value,
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = scaledMaxLines.intValue,
        onTextLayout = onTextLayout,
        style = style.copy(lineBreak = LineBreak.Paragraph)
    )
}

/**
 * Gives the two-parameter call fixed values: a single W500 line at the medium size.
 */
@Composable
fun TextCause(modifier: Modifier = Modifier, text: String) {
    TextCause(
        modifier = modifier,
        text = text,
        weight = FontWeight.W500,
        fontSize = TextSize.medium,
        maxLines = 1,
        lineHeight = 26.sp,
        color = AppTheme.colors.primaryColors.text
    )
}

@Composable
fun TextCause(
    modifier: Modifier = Modifier,
    text: String,
    weight: FontWeight,
    fontSize: TextUnit,
    maxLines: Int = 1,
    lineHeight: TextUnit = 26.sp,
    color: Color = AppTheme.colors.primaryColors.text,
) {
    Text(
        text = text,
        modifier = modifier.basicMarquee(),
        fontSize = fontSize,
        fontWeight = weight,
        color = color,
        maxLines = maxLines,
        lineHeight = lineHeight,
    )
}

@Composable
fun TextDistance(modifier: Modifier = Modifier, distanceText: String) {
    // Overflow is not set, so a long distance is clipped at one line instead of being ellipsized.
    Text(
        text = distanceText,
        modifier = modifier,
        color = AppTheme.colors.featureColors.textColors.distance.value,
        fontSize = TextSize.large,
        fontWeight = FontWeight.W600,
        lineHeight = 31.sp,
        maxLines = 1,
    )
}

@Composable
fun TextReportDescription(modifier: Modifier = Modifier, text: String) {
    // Allows up to two lines of description at the medium size with 30.sp line spacing.
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.featureColors.textColors.description.value,
        fontSize = TextSize.medium,
        fontWeight = FontWeight.W500,
        lineHeight = 30.sp,
        maxLines = 2
    )
}
