/*
 * Hands the chosen route to the app's route service and then finishes the host activity.
 */
package routeselect

import android.content.Context
import app.route.AppRouteService
import app.route2.TalririxRoute
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** Starts navigating the selected route and closes the route screen. */
class StartRouteCallback(private val fragment: RouteSelectFragment) : (Context, TalririxRoute) -> Unit {
    override fun invoke(context: Context, route: TalririxRoute) {
        // Set first, so the flag is already on while startRoute runs.
        fragment.reportsOnRouteManagerDisabled = true
        AppRouteService.getInstance(context).startRoute(route)
        fragment.activity?.finish()
    }
}
