/*
 * Renders a two-option toggle for the Bluetooth audio profile, A2DP or HSP, in a row, taking the
 * current choice from the sound UI state and reporting taps to the view model.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import prefs.BluetoothAudioProfile
import app.ui.buttons.FMXMultiToggleButton as fmxMultiToggleButton
import app.language.stringResourceLocale
import settings.sound.SoundViewModel.SoundUIState

@Composable
fun RowScope.BluetoothProfileItem(state: SoundUIState, viewModel: SoundViewModel) {
    val options = listOf(
        stringResourceLocale(BluetoothAudioProfile.A2DP.text),
        stringResourceLocale(BluetoothAudioProfile.HSP.text)
    )
    // HSP is shown as selected only when isBluetoothProfileHSPEnabled is true, and A2DP in every
    // other case.
    val selectedOption =
        if (state.isBluetoothProfileHSPEnabled) stringResourceLocale(BluetoothAudioProfile.HSP.text) else stringResourceLocale(
            BluetoothAudioProfile.A2DP.text
        )
    // The tapped label is not passed on; any selection calls toggleBluetoothProfile with no
    // argument.
    fmxMultiToggleButton(options = options, defaultOption = selectedOption, onSelected = {
        viewModel.toggleBluetoothProfile()
    }, modifier = Modifier.semantics {  })
}
