/*
 * Draws a bold "recommended" label inside a speech-bubble background in the brand primary color.
 * The bubble is centered across the full available width and is shifted by a given pixel offset.
 * The bubble shape uses the theme's small outer spacing as its corner radius and has its arrow at
 * the bottom center.
 */
package app.pro.pricing2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.language.stringResourceLocale
import app.semantics.pxToDp
import app.compose.wrappers2.AppTheme
import speechbubble.ArrowPosition
import speechbubble.ArrowStyle
import speechbubble.bubbleBackground
import speechbubble.rememberBubbleShape
import nl.talririx.R
import app.theme.paletteColor

@Composable
fun RecommendedBubble(modifier: Modifier, offset: Offset) {
    val cornerRadius = AppTheme.spacing.outer.small
    val trianglePainter = rememberBubbleShape(
        borderRadius = cornerRadius,
        position = ArrowPosition.BottomCenter,
        style = ArrowStyle.FullTriangle,
        triangleHeightRatio = 0.0f,
        strokeWidth = 12.dp,
        glowWidth = 4.dp
    )
    // The offset arrives in pixels, so each axis is converted with pxToDp before it is applied.
    // absoluteOffset ignores layout direction, so a positive x moves right even in right-to-left
    // layouts.
    Box(modifier = modifier.fillMaxWidth().absoluteOffset(pxToDp(offset.x), pxToDp(offset.y))) {
        // Aligning to TopCenter inside the full-width outer box is what centers the bubble
        // horizontally. The bubble keeps its content size instead of stretching.
        Box(modifier = Modifier.bubbleBackground(trianglePainter, AppTheme.colors.brand.primary.color).align(Alignment.TopCenter)) {
            // The inner padding keeps the text clear of the bubble's rounded border.
            Text(
                text = stringResourceLocale(R.string.recommended_common),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.inner.small, vertical = AppTheme.spacing.inner.medium),
                color = paletteColor(),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.bodySmall,
            )
        }
    }
}
