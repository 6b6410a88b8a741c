/*
 * Round button with a label that cycles speech-command output between ON, OFF and SILENT. The
 * choice is stored in shared preferences as Gson JSON. A tap moves currentState one step, writes
 * the new value and redraws at once. skipPreferenceUpdate makes the preference callback caused by
 * that write skip its reload. Writes to the key from elsewhere reach onSharedPreferenceChanged
 * while attached and reload the state. Night-mode events only redraw the current state.
 */
package nl.talririx.views.nightmode

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import text.Analytics
import app.core.AppPrefs
import app.eventbus.SubscriptionGroup
import com.google.gson.Gson
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import nl.talririx.fmcore.views.nightmode.NightmodeImageView
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import kotlinx.coroutines.Job

class NightmodeSpeechCommandsButton : ConstraintLayout, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set just before this view writes the preference, and cleared after the next preference
     * callback, whatever its key.
     */
    var skipPreferenceUpdate = false
    var nightmodeCallback: Job? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Changing it through speechCommandsState doesn't redraw, so showState has to follow.
     */
    private var currentState: SpeechCommandsState = SpeechCommandsState.ON

    /** The state on show, as the click handlers read and set it. */
    var speechCommandsState: SpeechCommandsState
        get() = currentState
        set(value) { currentState = value }

    /**
     * Null when the inflated layout lacks the id, which is why every use goes through a safe call.
     */
    private val speechIcon: NightmodeImageView?
    val speechLabel: NightmodeTextView?

    private val busSubscriptions = SubscriptionGroup()

    private val analytics: Analytics


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        analytics = Analytics

        inflate(context, R.layout.view_map_audio_button, this)

        speechIcon = findViewById(R.id.floatingActionButton)

        speechLabel = findViewById(R.id.slideOutText)

        speechIcon?.setOnClickListener {
            // Cycle order: ON → OFF → SILENT → ON.
            val newNextState: SpeechCommandsState = when (currentState) {
                SpeechCommandsState.ON -> SpeechCommandsState.OFF
                SpeechCommandsState.OFF -> SpeechCommandsState.SILENT
                SpeechCommandsState.SILENT -> SpeechCommandsState.ON
            }

            if (currentState != newNextState) {
                currentState = newNextState
            }

            // Must be set before the write. apply() updates memory at once, and the change
            // callback that follows reads this flag.
            skipPreferenceUpdate = true
            val speechCommandPref = AppPrefs.speechCommandState
            AppPrefs.getSharedPreferences2(context).edit()
                .putString(speechCommandPref.key, Gson().toJson(newNextState))
                .apply()
            showState(newNextState)
        }

        refreshState()
    }

    private fun refreshState() {
        val speechCommandPref = AppPrefs.speechCommandState
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Stored values are Gson JSON of the enum. When nothing is stored under the key, the JSON
        // of the default value is parsed, so the view shows speechCommandPref.defaultValue.
        val newState = Gson().fromJson(sharedPreferences.getString(speechCommandPref.key, Gson().toJson(speechCommandPref.defaultValue)), SpeechCommandsState::class.java) as SpeechCommandsState
        if (currentState != newState) {
            currentState = newState
        }

        showState(newState)
    }

    /**
     * Gives the icon both a day and a night drawable for the state, and sets the matching label
     * text.
     */
    fun showState(newState: SpeechCommandsState) {
        val label = speechLabel
        val icon = speechIcon
        when (newState) {
            SpeechCommandsState.ON -> {
                icon?.setDayDrawable(R.drawable.ic_fm_sound_on)
                icon?.setNightDrawable(R.drawable.ic_fm_sound_on_dark)
                label?.text = context.getString(R.string.speech_command_on)
            }
            SpeechCommandsState.OFF -> {
                icon?.setDayDrawable(R.drawable.ic_fm_sound_off)
                icon?.setNightDrawable(R.drawable.ic_fm_sound_off_dark)
                label?.text = context.getString(R.string.speech_command_off)
            }
            SpeechCommandsState.SILENT -> {
                icon?.setDayDrawable(R.drawable.ic_fm_sound_mute)
                icon?.setNightDrawable(R.drawable.ic_fm_sound_mute_dark)
                label?.text = context.getString(R.string.speech_command_silent)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        // On a night mode change the current state is shown again, so icon and label follow it.
        val subscription = NightmodeBus.getBusNightmodeActive().subscribe { _ ->
            showState(currentState)
        }
        busSubscriptions.addSubscription(subscription)

        // We only want to refresh values when the speech command specific value is changed
        AppPrefs.getSharedPreferences2(context)
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return

        busSubscriptions.unsubscribeAll()
        // Clears anything still queued on the main-thread handler so nothing runs for a detached
        // view.
        handler.removeCallbacksAndMessages(null)

        AppPrefs.getSharedPreferences2(context)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    /* Shared pref change */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Reloads only for the speech-command key, and only when the change didn't come from this
        // view's own tap.
        if (key == AppPrefs.speechCommandState.key && !skipPreferenceUpdate) {
            refreshState()
        }

        skipPreferenceUpdate = false
    }
}
