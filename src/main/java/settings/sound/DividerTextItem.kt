/*
 * Draws a small custom-font label with medium end padding in a row, but only when compact is
 * false.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import composables.texts.LabelForVariant
import composables.texts.FontSpec
import app.compose.wrappers2.FMXTheme

@Composable
fun RowScope.DividerTextItem(compact: Boolean) {
    // In compact mode nothing is emitted, so the row keeps no space for the label.
    if (!compact) {
        LabelForVariant(
            modifier = Modifier.padding(end = FMXTheme.dimensions.padding.medium),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small)
        )
    }
}
