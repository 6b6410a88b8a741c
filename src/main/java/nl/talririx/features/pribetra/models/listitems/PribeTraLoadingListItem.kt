/*
 * A list entry with no data: its id, view type and content hash are constants shared by every
 * instance.
 */
package nl.talririx.features.pribetra.models.listitems

import app.util.combineHashValue
import list.ListItemInfo

class PribeTraLoadingListItem : ListItemInfo {

    override val itemId = 0.combineHashValue("PribeTraLoadingListItem")
    override val itemViewType = 88
    override val contentHash = 923107227
}
