/*
 * Navigates the held controller when invoked. Kind 0 goes through navigateToRoute to the
 * bank-transfer destination, and every other kind calls navigate directly with the onboarding
 * ready-to-use destination.
 */
package app.callbacks5

import androidx.navigation.NavHostController
import nl.talririx.features.dash.onboarding.DashOnboardingReadyToUseDestination as OnboardingStepSerializer
import app.callbacks5.NorsavexDestination.BankTransferDestination as ActivateAddLicensePlateRoute
import app.util.navigateToRoute

class NavigateAction(val controller: NavHostController, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                navigateToRoute(controller, ActivateAddLicensePlateRoute)
                return Unit
            }
            else -> {
                controller.navigate(OnboardingStepSerializer)
                return Unit
            }
        }
    }
}
