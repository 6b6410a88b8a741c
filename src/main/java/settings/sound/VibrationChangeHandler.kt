/*
 * Applies a vibration choice that is picked by its on-screen label. The label is mapped to a
 * VolumeVibrateMode. Each mode then writes the same three flags, two in AppPrefs and one in the
 * preferences store, and logs an analytics event. Next it plays a preview of matching length on
 * the view model's vibrator. Last, it pushes a freshly read vibrationStrength() into
 * vibrationStrengthFlow.
 */
package settings.sound

import android.os.VibrationEffect
import app.notification.AppPrefs
import app.util.getWrappedContext
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import nl.talririx.fmcore.data.model.StringParam
import prefs.VolumeVibrateMode
import text.Analytics

/**
 * The selection must equal a mode's text as resolved through getWrappedContext(app), since
 * matching compares strings and not ids; if two modes shared a label, the first in values() order
 * would win.
 */
suspend fun VibrationChangeHandler(viewModel: SoundViewModel, selection: String) {
    val app = viewModel.application
    // Unknown selections fall back to NEVER
    val state = VolumeVibrateMode.values().firstOrNull { getWrappedContext(app).getString(it.text) == selection }
        ?: run {
            VolumeVibrateMode.NEVER
        }
    val store = viewModel.preferencesStore
    // Across the four branches at most one flag is true: SHORT sets signalVibrate, NORMAL sets
    // signalVibrateNormal, and LONG sets signalVibrateLong.
    when (state) {
        // Turns all three flags off and stops any vibration already playing, without starting a
        // new one.
        VolumeVibrateMode.NEVER -> {
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrate, false)
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrateLong, false)
            store.signalVibrateNormal.save(false)
            Analytics.logEvent(app, "settings_audio_action_vibrate", StringParam("value", "off"))
            viewModel.vibrator?.cancel()
            val strength = viewModel.vibrationStrength()
            viewModel.vibrationStrengthFlow.value = strength
        }
        VolumeVibrateMode.SHORT -> {
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrate, true)
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrateLong, false)
            store.signalVibrateNormal.save(false)
            Analytics.logEvent(app, "settings_audio_action_vibrate", StringParam("value", "short"))
            // The preview lasts 500 ms here, 1500 ms for NORMAL and 5000 ms for LONG.
            val vibrateMillis = (0.5.seconds.toLong(DurationUnit.MILLISECONDS))
            // Nothing plays when the view model has no vibrator; cancel comes first so that a new
            // preview replaces one still running.
            viewModel.vibrator?.let { vibrator ->
                vibrator.cancel()
                if (vibrateMillis > 0) vibrator.vibrate(
                    VibrationEffect.createOneShot(vibrateMillis, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
            // The strength is read only after the flags are saved, and is then published to the
            // flow.
            val strength = viewModel.vibrationStrength()
            viewModel.vibrationStrengthFlow.value = strength
        }
        VolumeVibrateMode.NORMAL -> {
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrate, false)
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrateLong, false)
            store.signalVibrateNormal.save(true)
            Analytics.logEvent(app, "settings_audio_action_vibrate", StringParam("value", "normal"))
            val vibrateMillis = (1.5.seconds.toLong(DurationUnit.MILLISECONDS))
            viewModel.vibrator?.let { vibrator ->
                vibrator.cancel()
                if (vibrateMillis > 0) vibrator.vibrate(
                    VibrationEffect.createOneShot(vibrateMillis, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
            val strength = viewModel.vibrationStrength()
            viewModel.vibrationStrengthFlow.value = strength

        }
        VolumeVibrateMode.LONG -> {
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrate, false)
            AppPrefs.setBooleanPref(app, AppPrefs.signalVibrateLong, true)
            store.signalVibrateNormal.save(false)
            Analytics.logEvent(app, "settings_audio_action_vibrate", StringParam("value", "long"))
            val vibrateMillis = (5.seconds.toLong(DurationUnit.MILLISECONDS))
            viewModel.vibrator?.let { vibrator ->
                vibrator.cancel()
                if (vibrateMillis > 0) vibrator.vibrate(
                    VibrationEffect.createOneShot(vibrateMillis, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            }
            val strength = viewModel.vibrationStrength()
            viewModel.vibrationStrengthFlow.value = strength
        }
    }
}
