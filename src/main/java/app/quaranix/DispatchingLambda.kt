/*
 * Runs one of three behaviours on each invoke, chosen by kind: starting a route and then running a
 * callback, moving to a settings destination, or setting a signal view's report provider. Each
 * branch casts target, callback and the argument to the types it expects, so a mismatched
 * combination throws ClassCastException.
 */
package app.quaranix

import android.content.Context
import androidx.navigation.NavHostController
import app.navigation4.SettingsDestination
import app.route2.TalririxRoute
import app.route.AppRouteService as RouteService
import nl.talririx.fmx.views.SignalView
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

// Shared implementation of several callbacks; kind selects which one runs
class DispatchingLambda(
    val kind: Int,
    val target: Any,
    val callback: Any,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any =
        when (kind) {
            // calculateRoute creates kind 0 and passes it the first calculated route. This branch
            // starts that route and then runs the callback.
            0 -> {
                val receiver = target as StartNavigationAutomaticallyUseCase
                val callback = this.callback as Function0<Unit>
                val route = p1 as TalririxRoute
                RouteService.getInstance(receiver.context).startRoute(route)
                callback()
            }

            // The view model is told about the destination before the navigation controller moves
            // to the destination's key.
            1 -> {
                val vm = target as SettingsHomeViewModel
                val nav = callback as NavHostController
                val dest = p1 as SettingsDestination
                vm.navigateTo(dest)
                navigateToRoute(nav, dest.key)
                Unit
            }

            else -> {
                p1 as Context
                val callback = this.callback as Function0<Unit>
                val signalView = target as SignalView
                signalView.apply {
                    reportProvider = callback
                }
            }
        }
}
