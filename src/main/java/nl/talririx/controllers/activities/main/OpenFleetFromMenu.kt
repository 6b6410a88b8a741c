/*
 * Handles the fleet item in the drawer menu. It logs the tap and saves fleetMenuItemNew as false
 * on every tap. It then opens a fleet screen and closes the drawers after the activity starts.
 */
package nl.talririx.controllers.activities.main

import android.content.Intent
import text.Analytics
import jj.MainDrawerBinding
import kotlin.jvm.internal.Lambda
import nl.talririx.features.fleet.company.FleetCompanyActivity
import nl.talririx.features.fleet.onboarding.FleetOnboardingActivity
import nl.talririx.fmcore.data.model.StringParam
import settings.AppSettings
import zs.FleetCompanyManager

internal class OpenFleetFromMenu(
    private val mainActivity: MainDrawerActivity
) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        Analytics.logEvent(
            "hamburger - item - tapped",
            StringParam("type", "fleet")
        )
        AppSettings.fleetMenuItemNew.save(mainActivity, false)
        // Users who already have a fleet company go to FleetCompanyActivity; everyone else goes to
        // FleetOnboardingActivity.
        mainActivity.startActivity(
            Intent(
                mainActivity,
                if (FleetCompanyManager.getInstance(mainActivity).hasFleetCompany) FleetCompanyActivity::class.java else FleetOnboardingActivity::class.java
            )
        )
        (mainActivity.binding as MainDrawerBinding).drawerLayout.closeDrawers()
    }
}
