/*
 * Shows the audio stream channel setting as a three-option toggle of localized labels, marks the
 * channel derived from the UI state and hands the picked option to the view model.
 */
package settings.sound

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.language.stringResourceLocale
import app.ui.buttons.FMXMultiToggleButton as fmxMultiToggleButton
import prefs.AudioStreamType

class SettingsSoundChannelItem(
	private val state: SoundViewModel.SoundUIState,
	private val viewModel: SoundViewModel,
) {

	@Composable
	operator fun RowScope.invoke() {
		// Media wins when both force flags are set; automatic shows both for isAutomatic and when
		// no flag is set.
		val selectedChannel = with(state.audioStreamChannel) {
			when {
				forceMediaStream -> AudioStreamType.MEDIA
				forceAlarmStream -> AudioStreamType.ALARM
				isAutomatic -> AudioStreamType.AUTOMATIC
				else -> AudioStreamType.AUTOMATIC
			}
		}

		val modifier = Modifier
			.semantics(mergeDescendants = false) {}

		val items = listOf(
			stringResourceLocale(AudioStreamType.AUTOMATIC.text),
			stringResourceLocale(AudioStreamType.ALARM.text),
			stringResourceLocale(AudioStreamType.MEDIA.text),
		)

		fmxMultiToggleButton(
			modifier,
			options = items,
			stringResourceLocale(selectedChannel.text),
			{ channel -> viewModel.selectAudioStreamChannel(channel) },
		)
	}
}
