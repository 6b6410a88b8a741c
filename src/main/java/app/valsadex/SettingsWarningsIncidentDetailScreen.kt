@file:JvmName("SettingsWarningsIncidentDetailScreen")

package app.valsadex

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState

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
        // The animal screen's content for this incident: no sound choice here (no sound row, and
        // a SILENT signal keeps the header's sound mark off).
        SettingsWarningsAnimalContent(
            modifier ?: Modifier,
            scrollState,
            BasicWarningUIState(screen, false, enabled, checked, false, AlertSignalTypes.SILENT),
            onToggleWarning,
            onPlayTestSound,
            onProBannerClicked,
            isPro,
            null,
            LocalContext.current,
            bannerSize,
            incident,
        )(this)
    }
}
