package audio

import android.content.Context
import app.notification.AppPrefs
import app.preferences.PreferencesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Where the sound settings read how a warning vibrates and whether the app plays its start sound. */
class SoundRepository @Inject constructor(private val preferencesRepository: PreferencesRepository) {

    fun isShortVibrationEnabled(context: Context): Boolean = AppPrefs.getBooleanPref(context, AppPrefs.signalVibrate)

    fun normalVibrationFlow(context: Context): Flow<Boolean> = preferencesRepository.signalVibrateNormal.flow

    fun isLongVibrationEnabled(context: Context): Boolean = AppPrefs.getBooleanPref(context, AppPrefs.signalVibrateLong)

    fun isSoundEnabled(context: Context): Boolean = AppPrefs.getBooleanPref(context, AppPrefs.STARTUP_SOUND)
}
