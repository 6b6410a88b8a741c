package audiosettings

import android.widget.RadioGroup
import app.preferences2.AppPreferences
import nl.talririx.R
import nl.talririx.controllers.fragments.settings.audio.SettingsAudioFragment
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

/**
 * The vibrate row of the audio settings page (kind 0): the checked option stores the short and long
 * vibrate settings that onStart reads back, and a preview of that length runs (0.5 s short, 5 s long,
 * as the Compose sound screen plays them).
 */
class VibrateCheckListener(private val fragment: SettingsAudioFragment, private val kind: Int) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val context = fragment.context ?: return
        val short = checkedId == R.id.settingVibrateShort
        val long = checkedId == R.id.settingVibrateLong
        AppPreferences.setBoolean(context, AppPreferences.VIBRATE_SHORT, short)
        AppPreferences.setBoolean(context, AppPreferences.VIBRATE_LONG, long)
        when {
            long -> fragment.vibrate(5000L)
            short -> fragment.vibrate(500L)
        }
        Analytics.logEvent("settings_audio_action_vibrate", StringParam("value", if (long) "long" else if (short) "short" else "off"))
    }
}
