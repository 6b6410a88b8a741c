package app.destinations.items

import list.ListItemInfo

/**
 * The route search widget row (view type 119, bound by FavoriteDestinationsHolder): whether home
 * and work have been set.
 */
class RouteSearchWidgetItem(val hasHome: Boolean, val hasWork: Boolean) : ListItemInfo {
    override val itemId: Int = 119
    override val contentHash: Int = hasHome.hashCode() * 31 + hasWork.hashCode()
    override val itemViewType: Int = 119
}
