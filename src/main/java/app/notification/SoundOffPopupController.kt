/*
 * Shows a silent-volume warning dialog when the speech-commands state stored in preferences is
 * OFF, and hides it after five seconds or on request. show sets the shared showing flag, logs an
 * analytics event and replaces the dialog on the UI thread. dismiss clears the flag and cancels
 * the pending timeout. Dialog work is posted with runOnUiThread, so both calls may come from any
 * thread.
 */
package app.notification

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.popup.SoundOffDialog
import com.google.gson.Gson
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import text.Analytics

class SoundOffPopupController(@JvmField val activity: Activity) {

    @JvmField var helper: SoundOffDialog? = null
    companion object {
        /**
         * Shared by all instances through the companion, so one dialog on screen stops show on
         * every controller until dismiss clears it.
         */
        var dialogShowing = false
    }

    var timeoutJob: Job? = null

    fun dismiss() {
        if (!dialogShowing) return
        dialogShowing = false
        activity.runOnUiThread {
            helper?.dismiss()
        }
        timeoutJob?.cancel()
    }

    fun show(source: String) {
        val pref = AppPrefs.speechCommandState
        val state = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(pref.key, Gson().toJson(pref.defaultValue)), SpeechCommandsState::class.java)

        if (state == SpeechCommandsState.OFF && !dialogShowing) {
            dialogShowing = true
            Analytics.logEvent(activity, "pop_up_silent_volume_warning_shown", StringParam("source", source))
            activity.runOnUiThread {
                helper?.dismiss()
                helper = SoundOffDialog(activity, this)
                helper?.show()
            }
            timeoutJob?.cancel()
            // Only an activity that is a LifecycleOwner gets the five-second auto-dismiss;
            // otherwise timeoutJob stays null and the dialog stays until dismiss is called.
            timeoutJob = (activity as? LifecycleOwner)?.lifecycleScope?.launch {
                delay(5.seconds)
                dismiss()
            }
        }
    }
}
