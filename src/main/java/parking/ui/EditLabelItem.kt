/*
 * Draws the localized singular "edit" action as a label-sized text.
 */
package parking.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R
import app.theme.iconColor

internal object EditLabelItem {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The colour is set inside the copied labelMedium style, not through the color parameter,
        // and the weight is raised to W500.
        Text(
            text = stringResourceLocale(R.string.edit_action_singular),
            style = AppTheme.currentTypography().labelMedium.copy(
                color = iconColor(),
                fontWeight = FontWeight.W500,
            ),
        )
    }
}
