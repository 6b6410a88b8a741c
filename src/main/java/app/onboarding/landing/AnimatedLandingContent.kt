/*
 * Lays out the landing screen's two fixed-width call-to-action buttons in a centred, padded
 * column. An instance holds the click callbacks and the compact flag and is called like a function
 * during composition. Each call reads theme colours and dimensions again, so the buttons follow
 * the current theme. The primary button is bordered, and its semantics traversal index makes
 * screen readers visit it before the secondary one.
 */
package app.onboarding.landing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.ui.theme.Size2
import app.ui.theme.Tone
import buttons.FilledButton
import buttons.FilledButton as SecondaryCta
import buttons.filledButtonWithColors
import app.theme.outlineColor
import app.theme.screenPadding
import app.theme.textPrimaryColor

/**
 * The landing screen's two buttons, drawn inside an AnimatedVisibility's content by invoking an
 * instance with that content's scope.
 */
class AnimatedLandingContent(
    val primaryAction: () -> Unit,
    val secondaryAction: () -> Unit,
    val dismissAction: () -> Unit,
    val compact: Boolean,
) {
    /**
     * As an operator invoke, the instance is called as content(scope). It must run inside
     * composition because it reads theme values and emits composables.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The two padding calls stack: the first adds screenPadding on the left and right, and the
        // second adds it only at the bottom, so the top edge gets none.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal =
                        screenPadding(),
                )
                .padding(
                    bottom =
                        screenPadding(),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Bordered primary button; the border blends the outline colour over the page background.
            val primaryModifier =
                Modifier.width(301.dp)
                    .border(
                        2.dp,
                        AppTheme.colors.outline.primary.color.compositeOver(
                            AppTheme.colors
                                .background
                                .page
                                .fill
                        ),
                        RoundedCornerShape(AppTheme.dimensions.cornerRadius.button),
                    )
                    .semantics { traversalIndex = 0f }
            // These colours are passed by position below, so the order (modifier, content colour,
            // container colour) must match the parameters of filledButtonWithColors.
            val contentColor = outlineColor()
            val containerColor = textPrimaryColor()
            filledButtonWithColors(
                primaryModifier,
                contentColor,
                containerColor,
                Size2.Large,
                onClick = primaryAction,
                content = PrimaryButtonLabel(compact),
            )
            // It has the same 301dp width as the primary button so both line up in the centred
            // column. Its traversalIndex of 1f places it after the primary's 0f in accessibility
            // order.
            SecondaryCta(
                Modifier.width(301.dp)
                    .semantics { traversalIndex = 1f },
                Tone.Secondary,
                Size2.Large,
                onClick = secondaryAction,
                content = { LandingButtonContents.secondaryLabel() },
            )
        }
    }
}
