/*
 * Turns a scaffold's content slot into a class whose invoke takes the scaffold's inner padding and
 * draws the pro purchase layout. The constructor captures the modifier, the enabled flag, the
 * title and both callbacks. invoke sets a dimmed default content color, places ProBackgroundBox,
 * then stacks HeaderList and Footer in a padded, full-size column.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.LocalContentColor
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorResources.LocalColors
import app.theme2.DimensLocals.LocalDimens

class ProPurchaseScaffoldLambda(private val modifier: Modifier, private val enabled: Boolean?, private val title: String, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Children that read LocalContentColor get the primary text color at 70% alpha rather than
        // full opacity.
        CompositionLocalProvider(
            LocalContentColor provides LocalColors.current.contentColors.text.primary.copy(alpha = 0.7F)
        ) {
            ProBackgroundBox(Modifier)
            // innerPadding is chained after the caller's modifier, so the caller's modifiers apply
            // before the scaffold insets.
            Column(
                modifier = modifier.padding(innerPadding).fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.padding.medium),
                horizontalAlignment = Alignment.Start
            ) {
                HeaderList(Modifier, enabled, title)
                Footer(Modifier, onConfirm, onDismiss)
            }
        }
    }
}
