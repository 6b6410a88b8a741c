package audiosettings

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import databinding.SettingVolumeAndVibrateBinding
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.SpeechCommandsState
import prefs.NightModePrefs
import text.Analytics

/**
 * The speech row of the audio settings page: the checked option is stored as the speech commands
 * state (JSON, as SettingsAudioFragment.onStart and the Compose sound screen read it), and the
 * subtext is shown as onStart shows it for that state.
 */
class RegisterViewModel(
    private val context: Context,
    private val binding: SettingVolumeAndVibrateBinding,
    private val fragment: Fragment
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val (state, subtext) = when (checkedId) {
            R.id.settingsAudioOn -> SpeechCommandsState.ON to null
            R.id.settingsAudioOff -> SpeechCommandsState.OFF to R.string.settings_audio_off
            R.id.settingsAudioWarnings -> SpeechCommandsState.SILENT to R.string.settings_audio_warnings
            else -> return
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(NightModePrefs.speechCommandsState.key, Gson().toJson(state)).apply()
        binding.settingsAudioSubtext.text = subtext?.let { fragment.getString(it) } ?: ""
        binding.settingsAudioSubtext.visibility = if (subtext == null) View.GONE else View.VISIBLE
        Analytics.logEvent("settings - audio - action - speech commands", StringParam("value", state.name))
    }
}
