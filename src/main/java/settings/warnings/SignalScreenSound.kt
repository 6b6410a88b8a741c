package settings.warnings

import android.content.Context
import app.audio.AppSettingsProvider
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.models.enums.SignalScreens

/**
 * Plays this warning screen's test sound through the app's sound queue, also when sound is muted
 * (as the sound settings' test does), and calls [onCompleted] when it has played. Screens with a
 * sound file of their own play it for pro users; other screens, and users without pro, hear the
 * general alert notification.
 */
fun SignalScreens.playSound(context: Context, isPro: Boolean, onCompleted: () -> Unit) {
    val sound = when (this) {
        SignalScreens.SPEED_TRAPS, SignalScreens.SPEED_CAMS -> SoundFiles.GALBEZO
        SignalScreens.AVG_SPEED_CHECKS -> SoundFiles.START_TRAJECTORY_CONTROL
        SignalScreens.HOTSPOTS -> SoundFiles.POPULAR_SPEED_TRAP_LOCATION
        SignalScreens.WRONG_WAY_DRIVER -> SoundFiles.WRONG_WAY_DRIVER
        SignalScreens.MAXIMUM_SPEED -> SoundFiles.LOWER_SPEED
        SignalScreens.STATIONARY_VEHICLE -> SoundFiles.STILSTAAND_VOERTUIG
        SignalScreens.SAFETY_VEHICLES -> SoundFiles.HELP_VEHICLE
        SignalScreens.HOP_HOP_GAS_EROP -> SoundFiles.HOP_HOP_GAS_EROP
        else -> SoundFiles.ALERT_NOTIFICATION
    }.takeIf { isPro } ?: SoundFiles.ALERT_NOTIFICATION
    AppSettingsProvider.getInstance(context).speak(sound.fileName, onCompleted = onCompleted, canIgnoreToggle = true)
}
