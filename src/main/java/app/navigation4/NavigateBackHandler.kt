/*
 * Moves between settings screens by first recording the chosen destination on
 * SettingsHomeViewModel and then navigating the NavHostController to the destination's key route.
 */
package app.navigation4

import androidx.navigation.NavHostController
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

class NavigateBackHandler(
  private val tracker: SettingsHomeViewModel,
  private val navController: NavHostController,
  val arity: Int,
) : Function1<SettingsDestination, Unit> {
  override fun invoke(p1: SettingsDestination) {
    // Both branches run the same two steps in the same order, so the value of arity has no effect
    // on the result.
    when (arity) {
      0 -> {
        tracker.navigateTo(p1)
        navController.navigateToRoute(p1.key)
      }
      else -> {
        tracker.navigateTo(p1)
        navController.navigateToRoute(p1.key)
      }
    }
  }
}
