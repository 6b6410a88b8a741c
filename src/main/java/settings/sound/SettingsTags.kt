package settings.sound

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

/** The test tags of the sound screen's controls (exposed as resource ids for UI automation). */
object SettingsTags {
    const val SYSTEM_VOLUME_CHANGED_BUTTON = "system_volume_changed_button"
    const val SOUND_VIBRATION_BUTTON = "sound_vibration_button"
    const val FORCE_EARPIECE_BUTTON = "force_earpiece_button"
    const val AUDIO_DELAY_SEEK_BAR = "audio_delay_seek_bar"
    const val AUDIO_DELAY_AMOUNT = "audio_delay_amount"
}

/** Tags the audio delay slider of the front speaker fix. */
fun SemanticsPropertyReceiver.audioDelaySeekBarSemantics() { testTag = SettingsTags.AUDIO_DELAY_SEEK_BAR }

/** Tags the text that shows the audio delay. */
fun SemanticsPropertyReceiver.delaySemantics() { testTag = SettingsTags.AUDIO_DELAY_AMOUNT }
