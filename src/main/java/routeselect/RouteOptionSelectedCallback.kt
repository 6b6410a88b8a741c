package routeselect

import app.route2.TalririxRoute
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** A route option page's start button: that route becomes the selected one and is started. */
class RouteOptionSelectedCallback(private val fragment: RouteSelectFragment) : (TalririxRoute) -> Unit {
    override fun invoke(route: TalririxRoute) {
        fragment.selectedRoute = route
        fragment.onStartRouteClicked()
    }
}
