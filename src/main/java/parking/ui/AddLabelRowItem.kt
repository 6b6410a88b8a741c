/*
 * Draws the localized "add" label in the accent colour, with the theme's small spacing as
 * horizontal padding, for use as a row slot.
 */
package parking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.stringResourceLocale
import nl.talririx.R
import app.theme.accentColor
import app.theme.smallSpacing

/**
 * Stateless object whose invoke operator lets callers write AddLabelRowItem(scope) as if it were a
 * function.
 */
internal object AddLabelRowItem {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Starts from the titleMedium style of the current typography and only raises the weight
        // to W600, so size and line height still come from the theme.
        Text(
            modifier = Modifier.padding(
                horizontal = smallSpacing(),
            ),
            style = AppTypography.titleMedium(AppTheme.currentTypography()).copy(
                fontWeight = FontWeight.W600,
            ),
            color = accentColor(),
            text = stringResourceLocale(R.string.common_add),
        )
    }
}
