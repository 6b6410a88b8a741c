/*
 * Waits half a second, then opens DashOnboardingActivity with the adjust_settings extra set to
 * true if the activity still exists; a destroyed activity gets nothing.
 */
package app.main.ui

import android.content.Intent
import kotlinx.coroutines.delay
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.fmx.activities.main.MainActivity

class DashOnboardingLauncher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        delay(500)
        if (!activity.isDestroyed) {
            val intent = Intent(activity, DashOnboardingActivity::class.java)
            intent.putExtra("adjust_settings", true)
            activity.startActivity(intent)
        }
    }
}
