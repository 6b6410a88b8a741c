/*
 * Invokable dismiss action that releases held focus, hides the soft keyboard when a controller
 * exists, runs the caller's dismiss callback, and then may pop the back stack.
 */
package parking.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import nl.talririx.parking.domain.navigation.ParkingDestinations

class FocusClearAndPopAction(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val onDismiss: () -> Unit,
    private val destination: NavDestination?,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        focusRequester.freeFocus()
        keyboardController?.hide()
        onDismiss.invoke()
        // The destination is captured at construction, so only that route is checked; a null
        // destination never pops.
        if (destination?.hasRoute(ParkingDestinations.Details::class) == true) navController.popBackStack()
    }
}
