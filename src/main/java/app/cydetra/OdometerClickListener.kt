/*
 * Handles clicks for two target kinds chosen by kind: on the odometer screen it logs, saves and
 * navigates to the overview, and otherwise it runs the item's own click callback.
 */
package app.cydetra

import android.view.View
import androidx.navigation.fragment.findNavController
import items.ShareTripItem as ItemCardContent
import app.util.navigateSafelyWithDirections
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOdometerFragment
import nl.talririx.fmcore.data.model.StringParam
import text.Analytics

class OdometerClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                val fragment = target as TalveRaOnboardingOdometerFragment
                // The "skipped" parameter carries odometerEnabled, which is true while no odometer
                // value is entered.
                Analytics.logEvent(v.context,
                    "trip_logging_onboarding_mileage",
                    StringParam("skipped", fragment.viewModel.odometerEnabled.toString()))
                fragment.saveOdometer()
                // Saves in a coroutine and returns at once, so the navigation below does not wait
                // for the save to finish.
                fragment.viewModel.saveVehicleInformation()
                val skippedAddVehicle = fragment.navArgs.skippedAddVehicle
                fragment.findNavController().navigateSafelyWithDirections(OdometerToOverviewAction(skippedAddVehicle))
            }
            else -> (target as ItemCardContent).onClick.invoke()
        }
    }
}
