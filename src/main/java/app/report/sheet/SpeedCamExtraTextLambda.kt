/*
 * Holds a string and, when invoked inside an AnimatedVisibilityScope, shows it as semi-bold small
 * text in the surface content colour, limited to two lines with an ellipsis. The receiver means it
 * can only be called where such a scope is available.
 */
package app.report.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.onSurfaceColor
import app.theme.smallFontSize

internal class SpeedCamExtraTextLambda(val text: String) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Text(
            text = text,
            color = onSurfaceColor(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W600,
            lineHeight = 21.78.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
