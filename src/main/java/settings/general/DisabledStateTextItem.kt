/*
 * Draws a small, secondary-coloured localized "disabled" label in a row, and only when the setting
 * is off; when isOn is true nothing is drawn.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import nl.talririx.R

@Composable
internal fun RowScope.DisabledStateTextItem(isOn: Boolean) {
    if (!isOn) {
        Text(
            text = stringResourceLocale(R.string.common_disabled),
            modifier = Modifier,
            color = AppTheme.colors.neutral.text.secondary,
            style = AppTheme.typography.labelSmall
        )
    }
}
