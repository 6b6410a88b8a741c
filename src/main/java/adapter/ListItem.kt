package adapter

/**
 * One row of a list: the list adapters tell rows apart by [itemId], redraw a row when its
 * [contentHash] changes, and choose the row's layout by [itemViewType].
 */
interface ListItem {
    val itemId: Int
    val contentHash: Int
    val itemViewType: Int
}
