package items

import list.ListItemInfo

/** The recent-destinations title row with its erase action (view type 121, ItemActionViewHolder). */
class ActionItem : ListItemInfo {
    override val itemId: Int = 121
    override val contentHash: Int = 121
    override val itemViewType: Int = 121
}
