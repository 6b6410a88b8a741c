package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigates along [directions] (an action of the current destination, with its arguments). */
fun NavController.navigateTo(directions: NavDirections) = navigate(directions)
