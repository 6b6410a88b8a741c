/*
 * One click listener serves several owners: the kind picks the branch, and the owner is cast to
 * that branch's type, so a mismatched owner throws ClassCastException. Kind 1 carries most of the
 * logic. It moves the speech-command state one step, saves the new state as JSON in the default
 * shared preferences when it changed, and then makes the speech presenter announce the new state
 * or stop playback. Last, it redraws the button. Kinds 0 and 2 and the default each forward the
 * click to a single owner call.
 */
package app.callbacks6

import android.view.View
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import app.coroutines.CoroutineLauncher
import device.isLandscape
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.controllers.fragments.report.ReportMaxSpeedFragment
import nl.talririx.fmcore.models.eventbuses.MediaPlayerAction
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.fmcore.models.eventbuses.busMediaPlayer
import nl.talririx.views.CalendarView
import nl.talririx.views.nightmode.NightmodeSpeechCommandsButton
import android.app.Dialog
import app.core.AppPrefs
import app.audio.AppSettingsProvider
import app.adapters.ShowTextJob

/**
 * The kind picks the branch and the owner type: 0 is CalendarView, 1 is
 * NightmodeSpeechCommandsButton, 2 is Dialog, and any other value is
 * ReportMaxSpeedFragment.
 */
class ActionClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val calendarView = owner as CalendarView
                calendarView.dateSelectionListener?.invoke()
            }

            1 -> {
                val target = owner as NightmodeSpeechCommandsButton
                target.skipPreferenceUpdate = true
                if (!isLandscape(target.context)) {
                    // Any earlier ShowTextJob is cancelled before a new one starts, so at most one
                    // runs per button. In landscape, no text job starts.
                    target.nightmodeCallback?.cancel(null)
                    target.nightmodeCallback = CoroutineLauncher.launch(
                        Dispatchers.Main,
                        { ShowTextJob(target) }
                    )
                }
                // The states cycle ON → SILENT → OFF → ON. For example, a button showing OFF turns
                // ON on this click.
                target.speechCommandsState = when (target.speechCommandsState) {
                    SpeechCommandsState.ON -> SpeechCommandsState.SILENT
                    SpeechCommandsState.OFF -> SpeechCommandsState.ON
                    SpeechCommandsState.SILENT -> SpeechCommandsState.OFF
                }
                // Store the new state only when it differs from the saved one
                val preference = AppPrefs.speechCommandState
                val context = target.context
                val state = target.speechCommandsState
                // Both sides are compared as JSON strings. When nothing is saved yet, the default
                // value's JSON stands in, so a new state equal to the default is not written.
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(state)
                ) {
                    preference.putString(context, Gson().toJson(state))
                }
                val speechCommandsPresenter = AppSettingsProvider.getInstance(target.context)
                when (target.speechCommandsState) {
                    SpeechCommandsState.ON -> speechCommandsPresenter.track(
                        target.context.getString(
                            R.string.speech_command_on
                        )
                    )

                    // Both SILENT and OFF clear the queue, post STOP to the media bus, stop
                    // text-to-speech and reset isPlaying. Only SILENT then queues its own
                    // announcement.
                    SpeechCommandsState.SILENT -> {
                        speechCommandsPresenter.queue.clear()
                        busMediaPlayer.post(MediaPlayerAction.STOP)
                        speechCommandsPresenter.ttsManager.tts?.stop()
                        speechCommandsPresenter.isPlaying = false
                        speechCommandsPresenter.track(target.context.getString(R.string.speech_command_silent))
                    }

                    else -> {
                        speechCommandsPresenter.queue.clear()
                        busMediaPlayer.post(MediaPlayerAction.STOP)
                        speechCommandsPresenter.ttsManager.tts?.stop()
                        speechCommandsPresenter.isPlaying = false
                    }
                }
                // The button is redrawn from the state set above, after all audio changes.
                target.showState(target.speechCommandsState)
            }
            2 -> (owner as Dialog).cancel()
            else -> (owner as ReportMaxSpeedFragment).stepSelectedSpeed(false)
        }
    }
}
