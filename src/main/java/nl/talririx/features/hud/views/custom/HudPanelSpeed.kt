package nl.talririx.features.hud.views.custom

import android.view.View
import android.widget.TextView
import speed.SpeedTracker

/** Shows a speed payload's value in a HUD panel's speed text (empty without a value). */
fun View.setPayload(payload: SpeedTracker.NotificationPayload) {
    (this as? TextView)?.text = payload.value?.toString() ?: ""
}
