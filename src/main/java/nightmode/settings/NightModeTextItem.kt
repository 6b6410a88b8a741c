/*
 * Builds the trailing row content for the night mode settings item, switching between the current
 * mode's on/off text and a pro badge.
 */
package nightmode.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import badges.BadgeStyle
import badges.ProBadge
import app.language.stringResourceLocale
import app.theme2.DimensLocals.LocalDimensions
import app.theme.smallFontSize
import app.theme.textSecondaryColor

internal fun NightModeTextItem(
    enabled: Boolean,
    uiState: State<DisplayViewModel.DisplayUIState>
): @Composable RowScope.() -> Unit = {
    if (enabled) {
        Text(
            text = stringResourceLocale(uiState.value.nightModeTypes.onOffResId),
            modifier = Modifier,
            color = textSecondaryColor(),
            fontSize = smallFontSize(),
            lineHeight = 21.78.sp
        )
    } else {
        ProBadge(
            Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding),
            BadgeStyle.Filled(BadgeStyle.Filled.Tint.Primary)
        )
    }
}
