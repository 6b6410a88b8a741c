/*
 * Renders the advanced sound row: a DefaultItem whose click does nothing, whose body is the delay
 * slider and whose footer shows the delay in seconds.
 */
package settings.sound

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.items.DefaultItem
import settings.sound.SoundViewModel.SoundUIState

@Composable
fun AnimatedVisibilityScope.AdvancedSectionContent(
    item: SoundUIState,
    viewModel: SoundViewModel,
) {
    DefaultItem(
        onClick = {},
        centerContent = { DefaultItemContent(item, viewModel) },
        footer = { DelayAmountText(item) },
    )
}
