/*
 * Composable row item that draws the localized add label in interaction colour, W600 weight and
 * horizontal padding; it is called through the RowScope operator, so callers write item() inside a
 * Row.
 */
package parking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.language.stringResourceLocale
import app.compose.wrappers2.AppTypography
import app.typography.currentTypography
import app.compose.wrappers2.FMXTheme

class AddButtonTextItem(
    private val showAddButton: Boolean,
) {
    @Composable
    operator fun RowScope.invoke() {
        // With showAddButton true nothing is emitted, so the row gets no label at all.
        if (!showAddButton) {
            Text(
                text = stringResourceLocale(nl.talririx.R.string.common_add),
                modifier = Modifier.padding(horizontal = FMXTheme.dimensions.real),
                color = app.experiment.shared.theme.AppColorPalette.interactionForegroundDefault,
                style = AppTypography.textStyle(currentTypography()).copy(fontWeight = FontWeight.W600),
            )
        }
    }
}
