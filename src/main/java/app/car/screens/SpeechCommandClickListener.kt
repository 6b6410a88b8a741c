/*
 * Switches the speech command audio state from the map screen, redraws that screen, toasts the new
 * state and tracks some messages. The map screen's suppressPreferenceInvalidate flag is set before
 * the state changes.
 */
package app.car.screens

import androidx.car.app.CarToast
import androidx.car.app.model.OnClickListener
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.services.car.util.CarAudioUtil
import app.audio.AppSettingsProvider

class SpeechCommandClickListener(val screen: CarMapScreen) : OnClickListener {

    override fun onClick() {
        screen.suppressPreferenceInvalidate = true
        CarAudioUtil.setNewAudioState(screen.carContext)
        screen.invalidate()
        val audioState: SpeechCommandsState = CarAudioUtil.getAudioState(screen.carContext)
        // SILENT and OFF have their own messages, and any other state reads as on.
        val msg = when (audioState) {
            SpeechCommandsState.SILENT -> R.string.speech_command_silent
            SpeechCommandsState.OFF -> R.string.speech_command_off
            else -> R.string.speech_command_on
        }
        CarToast.makeText(screen.carContext, msg, CarToast.LENGTH_LONG).show()
        // Only SILENT and ON are tracked; OFF and other states are only toasted.
        if (audioState == SpeechCommandsState.SILENT || audioState == SpeechCommandsState.ON) {
            AppSettingsProvider.getInstance(screen.carContext).track(screen.carContext.getString(msg))
        }
    }
}
