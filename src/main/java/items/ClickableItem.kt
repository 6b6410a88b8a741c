package items

import list.ListItemInfo

/** The link-contacts row; a click goes to the list's handler (view type 126, ClickableViewHolder). */
class ClickableItem : ListItemInfo {
    override val itemId: Int = 126
    override val contentHash: Int = 126
    override val itemViewType: Int = 126
}
