package app.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.navigation4.asRouteContent
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.onSurfaceColor
import app.design.compose.formatHashBold
import app.theme.smallFontSize

/**
 * A null text still emits a Text with an empty string, so the label is always composed.
 */
class SelectVehicleTypeLabel(
    private val text: String?,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    // The label as a composable lambda, whose compiled form takes the receiver, the composer and
    // the changed flags: the same arguments invoke gets.
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Line height is fixed at 21.78 sp whatever size smallFontSize returns.
        Text(
            text = text?.formatHashBold() ?: AnnotatedString(""),
            color = onSurfaceColor(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            lineHeight = 21.78.sp
        )
    }

    override fun invoke(
        scope: AnimatedVisibilityScope,
        c: Composer,
        slot: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        content.asRouteContent<(AnimatedVisibilityScope, Composer, Int) -> Unit>()(scope, c, slot)
    }
}
