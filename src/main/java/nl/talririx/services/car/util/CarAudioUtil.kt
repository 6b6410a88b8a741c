/*
 * Reads and cycles the speech-command setting, stored in default shared preferences as Gson JSON
 * under AppPrefs.speechCommandState's key. getAudioState decodes it and falls back to the JSON of
 * the default value. setNewAudioState steps to the next entry of VALID_STATES and saves only when
 * that differs from what is stored.
 */
package nl.talririx.services.car.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import app.core.AppPrefs
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState

object CarAudioUtil {

    /**
     * Cycle order: ON → SILENT → OFF → ON.
     */
    val VALID_STATES = arrayOf(SpeechCommandsState.ON, SpeechCommandsState.SILENT, SpeechCommandsState.OFF)

    fun getAudioState(context: Context): SpeechCommandsState {
        val pref = AppPrefs.speechCommandState
        // The state is stored as JSON; the default value is serialized the same way
        return Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context).getString(pref.key, Gson().toJson(pref.defaultValue)), SpeechCommandsState::class.java) as SpeechCommandsState
    }

    fun setNewAudioState(context: Context) {
        val currentState = getAudioState(context)
        // The modulo wraps the index: OFF at 2 gives (2+1)%3=0, which is ON. A state not in the
        // array gives indexOf -1, so the next state is ON.
        val newState = VALID_STATES[(VALID_STATES.indexOf(currentState) + 1) % VALID_STATES.size]
        val pref = AppPrefs.speechCommandState
        if (PreferenceManager.getDefaultSharedPreferences(context).getString(pref.key, Gson().toJson(pref.defaultValue))
            != Gson().toJson(newState)
        ) {
            pref.save(context, newState)
        }
    }

}
