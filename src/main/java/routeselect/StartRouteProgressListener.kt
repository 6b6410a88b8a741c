package routeselect

import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** When the start button's countdown fills up, the selected route starts. */
class StartRouteProgressListener(private val fragment: RouteSelectFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) fragment.onStartRouteClicked()
    }
}
