package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import app.ui.buttons.FMXMultiToggleButton as fmxMultiToggleButton
import app.language.stringResourceLocale
import nl.talririx.models.enums.TalririxDeviceVolume
import settings.sound.SoundViewModel.SoundUIState

@Composable
fun RowScope.DeviceVolumeItem(
    state: SoundUIState,
    viewModel: SoundViewModel
) {
    // The options are listed from silent to hard.
    val options = listOf(
        stringResourceLocale(TalririxDeviceVolume.SILENT.text),
        stringResourceLocale(TalririxDeviceVolume.LOW.text),
        stringResourceLocale(TalririxDeviceVolume.NORMAL.text),
        stringResourceLocale(TalririxDeviceVolume.HARD.text)
    )
    // The selection is matched by localized label, so an option is highlighted only if
    // deviceVolumeState's text equals one of these four.
    val selectedOption = stringResourceLocale(state.deviceVolumeState.text)
    fmxMultiToggleButton(
        options = options,
        defaultOption = selectedOption,
        onSelected = {
            viewModel.setDeviceVolume(it)
        }
    )
}
