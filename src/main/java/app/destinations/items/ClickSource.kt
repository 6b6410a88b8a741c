package app.destinations.items

import app.route2.TalririxRoute
import list.ListItemInfo

/**
 * One active-route row (view type 115, bound by RouteItemBinder): the route's [state] and the
 * progress of its expand animation, 0 to 1 ([isAnimated], handed to RotateFadeAction).
 */
class ClickSource(val state: TalririxRoute, val isAnimated: Float) : ListItemInfo {
    override val itemId: Int = state.hashCode()
    override val contentHash: Int = 31 * state.hashCode() + isAnimated.hashCode()
    override val itemViewType: Int = 115
}
