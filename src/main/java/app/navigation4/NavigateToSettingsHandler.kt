/*
 * Records the chosen settings destination on the tracker first, then navigates to the route named
 * by its key, the same two steps NavigateBackHandler runs.
 */
package app.navigation4

import androidx.navigation.NavHostController
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

private class NavigateToSettingsHandler(
  private val navController: NavHostController,
  private val tracker: SettingsHomeViewModel,
) : Function1<SettingsDestination, Unit> {
  override fun invoke(p1: SettingsDestination) {
    tracker.navigateTo(p1)
    navController.navigateToRoute(p1.key)
  }
}
