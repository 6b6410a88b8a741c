package settings.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import nl.talririx.fmx.activities.pro.ProPricingActivity

/**
 * R8-merged no-argument callback of the settings screens, told apart by [kind]: 2 opens the pro
 * pricing screen (the settings graph's pro offer, target a context); 6 closes the settings (back on
 * the settings home, target the activity); 8 runs the pin toggle it wraps (target a callback); 5 does
 * the same for the animal screen's sound row (first commit: app.pinactions.PinActionCallback).
 */
class SettingsCallback(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> (target as Context).let { it.startActivity(Intent(it, ProPricingActivity::class.java)) }
            6 -> (target as Activity).finish()
            5, 8 -> (target as () -> Unit).invoke()
        }
    }
}
