package app.main.ui.screens.settings.advanced.general

import android.widget.CompoundButton
import app.core.AppPrefs

/** The FCD settings switch: stores its state in AppPrefs.fcdEnabled (as the Compose privacy screen does). */
object FcdSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPrefs.fcdEnabled[buttonView.context] = isChecked
    }
}
