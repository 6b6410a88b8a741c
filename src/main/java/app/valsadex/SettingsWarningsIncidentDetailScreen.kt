@file:JvmName("SettingsWarningsIncidentDetailScreen")

package app.valsadex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro
import app.language.stringResourceLocale
import app.semantics.pxToDp
import app.theme.mediumClip
import app.theme.screenPadding
import app.theme.surfaceColor
import app.theme.tinyArrangement
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.util.dpToPx
import listitem.proSwitchItem
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.models.enums.SignalScreens
import settings.warnings.SettingsReportHeaderItem

/**
 * The warning settings of one incident type (accident, obstacle, slippery road, stationary vehicle
 * ...), as the warnings graph's routes show it: the incident's header (pin while [checked]) and the
 * warning switch for [screen] showing [enabled], inside the pro banner. Switching the warning on
 * also plays its test sound; without pro a tap goes to [onProBannerClicked].
 */
@Composable
fun showIncidentDetail(
    modifier: Modifier?,
    incident: Incident,
    screen: SignalScreens,
    enabled: Boolean,
    checked: Boolean,
    onProBannerClicked: Function0<*>,
    onPlayTestSound: (SignalScreens) -> Unit,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    val scrollState = rememberScrollState()
    val bannerSize = remember { mutableStateOf(IntSize.Zero) }
    onUserIsScrolling(scrollState.value > 0)
    val isPro = rememberIsPro().value
    val bannerState = rememberSettingsProBannerState()
    SettingsProBanner(
        state = bannerState.value,
        onProBannerClicked = { onProBannerClicked() },
        onClose = { bannerSize.value = it },
        visible = isPro,
        scrollState = scrollState,
    ) {
        Column(
            modifier = (modifier ?: Modifier)
                .fillMaxSize()
                .background(color = surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState),
            verticalArrangement = tinyArrangement(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SettingsReportHeaderItem(Modifier, incident, enabled, checked, false, false) {}
            proSwitchItem(
                modifier = mediumClip(Modifier),
                onCheckedChange = { isOn ->
                    onToggleWarning(screen, isOn)
                    if (isOn) onPlayTestSound(screen)
                },
                onClick = if (isPro) null else ({ onProBannerClicked(); Unit }),
                text = stringResourceLocale(R.string.common_warning),
                checked = enabled,
                interactive = isPro,
            )
            // Room below the list for the banner: at least 70 dp, or 56 dp plus the banner.
            Spacer(Modifier.height(pxToDp(maxOf(dpToPx(70), dpToPx(56) + bannerSize.value.height).toInt())))
        }
    }
}
