package items

import list.ListItemInfo

/** The no-recent-destinations row (view type 128, NoOpViewHolder); nothing on it is bound. */
class EmptyItem : ListItemInfo {
    override val itemId: Int = 128
    override val contentHash: Int = 128
    override val itemViewType: Int = 128
}
