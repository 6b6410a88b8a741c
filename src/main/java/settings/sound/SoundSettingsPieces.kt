package settings.sound

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme
import app.language.stringResourceLocale
import app.ui.buttons.FMXMultiToggleButton
import nl.talririx.R
import nl.talririx.fmcore.models.enums.RelativeVolumeType
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState

/** The spoken volume relative to the alert sounds, shown while the system volume is used. */
@Composable
fun RelativeVolumeTypeSelector(state: SoundViewModel.SoundUIState, onRelativeVolumeTypeChanged: (String) -> Unit) {
    FMXMultiToggleButton(
        options = RelativeVolumeType.entries.map { stringResourceLocale(it.text) },
        defaultOption = stringResourceLocale(state.systemRelativeVolumeState.text),
        onSelected = onRelativeVolumeTypeChanged,
    )
}

/** The warning under the volume settings while the app volume is above 90. */
@Composable
fun HighVolumeWarning() {
    Text(
        text = stringResourceLocale(R.string.settings_sound_high_volume_warning),
        modifier = Modifier.padding(top = FMXTheme.dimensions.padding.medium),
        color = FMXTheme.colors.content.status.warning,
    )
}

/** Which spoken warnings the app gives: on, warnings only or off. */
@Composable
fun WarningsItemContent(state: SoundViewModel.SoundUIState, soundViewModel: SoundViewModel) {
    FMXMultiToggleButton(
        options = SpeechCommandsState.entries.map { stringResourceLocale(it.title) },
        defaultOption = stringResourceLocale(state.speechCommandsState.title),
        onSelected = soundViewModel::onSpeechCommandsChanged,
    )
}
