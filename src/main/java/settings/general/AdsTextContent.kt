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

/**
 * The AnimatedVisibilityScope receiver limits this to AnimatedVisibility content. Padding is set
 * on the top side only; the other three sides are zero.
 */
@Composable
fun AnimatedVisibilityScope.AdsTextContent(uiState: State<SettingsAdsViewModel.AdvertisementUiState>) {
    Text(
        stringResourceLocale(uiState.value.description),
        modifier = Modifier.padding(0.dp, androidx.compose.foundation.text.modifiers.a_2.a(), 0.dp, 0.dp),
        color = androidx.compose.material.b.a(),
        fontSize = android.support.v4.media.a_2.i(),
        fontWeight = FontWeight.W400,
        lineHeight = 21.sp
    )
}
