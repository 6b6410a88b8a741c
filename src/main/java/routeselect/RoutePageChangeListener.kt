package routeselect

import androidx.viewpager.widget.ViewPager
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** Swiping to a route's page selects that route on the map. */
class RoutePageChangeListener(private val fragment: RouteSelectFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val route = fragment.routes.getOrNull(position) ?: return
        fragment.selectedRoute = route
        fragment.onSelectedRouteChanged(route)
        fragment.updateSelectedRouteInfo(route)
    }
}
