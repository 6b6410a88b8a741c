@file:JvmName("SettingsWarningsBorderKt")

package app.settings.warnings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.rememberIsPro
import app.language.stringResourceLocale
import app.callbacks2.ActionRunner
import app.navigation4.SettingsDestination
import app.ui.items.DefaultItem
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import buttons.ActionButton
import listitem.HeaderItem
import listitem.SwitchItem
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel

/**
 * The country-border (valmelix) warning screen, laid out as SettingsWarningsBorderContent lays it
 * out: the warning's switch; while it is on, the warnings header with the sound-signal switch and
 * the row to the border crossings (the countries that do not warn); then the play-example button. All of it scrolls inside the pro
 * banner, and every change is reported through the callbacks.
 */
@Composable
fun SettingsWarningsBorder(
    modifier: Modifier = Modifier,
    onToggleWarning: (SignalScreens, Boolean) -> Unit,
    onSetSoundSignal: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
    onPlayTestSound: (SignalScreens) -> Unit,
    onProBannerClicked: () -> Unit,
    onWarningSelected: (SettingsDestination) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    isPro: Boolean = rememberIsPro().value,
    warningState: WarningsSettingsViewModel.BasicWarningUIState,
) {
    val scrollState = rememberScrollState()
    // Reports on every recomposition whether the list has left its top.
    onUserIsScrolling(scrollState.value > 0)
    SettingsProBanner(
        state = rememberSettingsProBannerState().value,
        onProBannerClicked = onProBannerClicked,
        visible = isPro,
        scrollState = scrollState,
    ) {
        Column(modifier = modifier.verticalScroll(scrollState)) {
            SwitchItem(
                title = stringResourceLocale(R.string.show_valmelix_warning),
                checked = warningState.isEnabled,
                onCheckedChange = { onToggleWarning(SignalScreens.VALMELIX, it) },
                enabled = isPro,
            )
            if (warningState.isEnabled) {
                HeaderItem(text = stringResourceLocale(R.string.warnings))
                // On for every signal type but SILENT; the change carries the type shown now.
                SwitchItem(
                    title = stringResourceLocale(R.string.sound_signal),
                    checked = warningState.soundSignal != AlertSignalTypes.SILENT,
                    onCheckedChange = { onSetSoundSignal(SignalScreens.VALMELIX, it, warningState.soundSignal) },
                    enabled = isPro,
                )
                // The countries whose border crossings do not warn (the merged callback's last kind
                // opens BriviNoWarning.DisabledCountriesWarning)
                DefaultItem(
                    onClick = { ActionRunner(onWarningSelected, 9)() },
                    centerContent = { Text(stringResourceLocale(R.string.border_crossings)) },
                )
            }
            ActionButton(
                modifier = Modifier.padding(top = 36.dp),
                text = stringResourceLocale(R.string.play_example),
                onClick = { onPlayTestSound(SignalScreens.VALMELIX) },
            )
        }
    }
}
