package shared.core.common.settings.listeners

import android.widget.CompoundButton
import app.notification.PreferenceKeys

/** The about screen's GDPR switch: stores whether diagnosis logs may hold privacy data. */
object GdprSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceKeys.gdpr.set(buttonView.context, isChecked)
    }
}
