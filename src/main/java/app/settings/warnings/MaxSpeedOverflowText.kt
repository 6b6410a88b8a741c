package app.settings.warnings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocaleFormat
import settings.warnings.WarningsSettingsViewModel.MaximumSpeedWarningUIState
import nl.talririx.R

/**
 * Speed overflow text for max speed warning.
 */
internal class MaxSpeedOverflowText(private val warning: MaximumSpeedWarningUIState) {
    @Composable
    operator fun RowScope.invoke() {
        // The text is formatted with warning.speedOverLimit. maxLines = 1 with ellipsis cuts long
        // translations to one line instead of letting them wrap.
        Text(
            text = stringResourceLocaleFormat(R.string.maxspeed_overflow_text, warning.speedOverLimit),
            color = AppTheme.colors().content().text().primary(),
            fontSize = AppTheme.textSizes().body(),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Start,
            lineHeight = 21.78.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
