/*
 * Shows the advertisement description from the settings ads UI state as body-sized,
 * secondary-colored text. It reads the state's value during composition, so a new description
 * redraws it.
 */
package settings.general

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import app.theme.bodyFontSize
import app.theme.smallSpacing
import app.theme.textSecondaryColor

@Composable
fun AnimatedVisibilityScope.AdsTextContent(uiState: State<SettingsAdsViewModel.AdvertisementUiState>) {
    Text(
        stringResourceLocale(uiState.value.description),
        modifier = Modifier.padding(0.dp, smallSpacing(), 0.dp, 0.dp),
        color = textSecondaryColor(),
        fontSize = bodyFontSize(),
        fontWeight = FontWeight.W400,
        lineHeight = 21.sp
    )
}
