package app.main.ui

import app.modules.FeatureModule
import nl.talririx.fmx.activities.main.MainActivity

/**
 * Attaches the what's-new module (if any) to the activity and clears the pending one.
 */
class WhatsNewSetup(private val activity: MainActivity) {

    fun setUpWhatsNews(value: FeatureModule?) {
        value?.attachToActivity(activity, activity.supportFragmentManager)
        // Cleared even when value is null, so a pending entry never lingers.
        activity.mainViewModel.pendingWhatsNew.value = null
    }
}
