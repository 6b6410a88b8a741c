package routeselect

import android.content.Context
import app.route2.TalririxRoute
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/** Shows [route] as the selected route: its page in the pager (a balloon tap selects it this way). */
class SelectedRouteCallback(
    private val fragment: RouteSelectFragment,
    private val route: TalririxRoute,
) : (Context, TalririxRoute) -> Unit {
    override fun invoke(context: Context, selected: TalririxRoute) {
        val index = fragment.routes.indexOf(route)
        val pager = fragment.binding?.routeViewPager ?: return
        if (index >= 0 && pager.currentItem != index) pager.currentItem = index
    }
}
