/*
 * Holds one shared piece of row content: a muted switch indicator with horizontal padding taken
 * from the theme.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import components.SwitchColor
import components.SwitchIndicator
import app.theme2.DimensLocals.LocalDimensions
import app.theme.contentPadding

object ComposableSingletons {
    /**
     * Because this is a val in an object, every caller reuses one lambda instance. It reads
     * LocalDimensions while composing, so the padding follows the dimensions provided above it.
     */
    val adsLambda: @Composable RowScope.() -> Unit = {
        val dimensions = LocalDimensions.current
        // Horizontal padding is taken from the theme dimensions
        SwitchIndicator(
            modifier = Modifier.padding(
                horizontal = contentPadding(dimensions)
            ),
            color = SwitchColor.Preset(SwitchColor.Preset.Style.Muted)
        )
    }
}
