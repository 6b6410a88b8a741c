/*
 * Opens payment-method management once when the main view model's flag is set, navigating after a
 * one-second delay.
 */
package parking.ui

import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingDestinations
import kotlin.time.Duration.Companion.seconds

suspend fun PaymentMethodNavigationEffect(
    activityState: MainViewModel,
    navController: NavHostController
) {
    if (activityState.shouldOpenPaymentMethodManagement) {
        // The flag is cleared before the delay, so a call made during the wait sees false and does
        // not navigate again.
        activityState.shouldOpenPaymentMethodManagement = false
        delay(1.seconds)
        navController.navigate(ParkingDestinations.PaymentMethodManagement)
    }
}
