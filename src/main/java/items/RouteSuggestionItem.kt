package items

import list.ListItemInfo
import melsavik.MelsaVikState

/** The route suggestion widget row (view type 118, MelsaVikViewHolder) showing [suggestion]. */
class RouteSuggestionItem(@JvmField val suggestion: MelsaVikState) : ListItemInfo {
    override val itemId: Int = 118
    override val contentHash: Int = suggestion.hashCode()
    override val itemViewType: Int = 118
}
