package items

import list.ListItemInfo

/** A row that keeps its space but shows nothing (view type 124, InvisibleViewHolder). */
class InvisibleItem : ListItemInfo {
    override val itemId: Int = 124
    override val contentHash: Int = 124
    override val itemViewType: Int = 124
}
