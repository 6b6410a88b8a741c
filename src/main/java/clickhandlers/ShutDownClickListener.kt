package clickhandlers

import android.view.View
import app.preferences2.AppPreferences
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.views.settings.SettingsNormalLayout
import text.Analytics

/** The shutdown sound row of the audio settings page (kind 2): flips the stored setting and the row's switch. */
class ShutDownClickListener(private val row: SettingsNormalLayout, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val enabled = !AppPreferences.getBoolean(row.context, AppPreferences.SHUTDOWN_SOUND)
        AppPreferences.setBoolean(row.context, AppPreferences.SHUTDOWN_SOUND, enabled)
        row.switchOnOff.isChecked = enabled
        Analytics.logEvent("settings - audio - action - shutdown sound", StringParam("value", enabled.toString()))
    }
}
