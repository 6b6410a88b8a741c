/*
 * Wraps a route as a list row of view type 122, with id and content hash from route.hashCode().
 */
package app.destinations.items

import app.route2.TalririxRoute
import list.ListItemInfo

class RouteItem(val route: TalririxRoute) : ListItemInfo {
    override val itemId: Int = route.hashCode()
    override val contentHash: Int = route.hashCode()
    override val itemViewType: Int = 122
}
