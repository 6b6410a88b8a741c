package parking.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.callbacks5.ScreenCallback

/** The parking history graph (its list and details destinations), as ScreenCallback kind 6 registers it. */
fun NavGraphBuilder.parkingHistoryGraph(navController: NavHostController) {
    ScreenCallback(navController, 6).invoke(this)
}
