package nl.talririx.models.listitems.simple

import list.ListItemInfo

class SearchAttributionListItem(
    val text: CharSequence,
    val url: String
) : ListItemInfo {

    override val itemViewType: Int = 0x80

    override val itemId: Int =
        util.combineHashValue(util.combineHashValue(0, "SearchAttributionListItem"), text)

    /**
     * The url's full contents count here, so a new url of the same length changes the hash.
     */
    override val contentHash: Int = text.hashCode().xor(url.hashCode())

}
