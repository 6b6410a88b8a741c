package purchaseitems

import list.ListItemInfo

/**
 * One section of the pro purchase screen's list ([nl.talririx.features.pro.purchase.ProPurchaseActivity]).
 * The activity gives each section its background gradient: colour resource ids and their stops.
 */
abstract class ProPurchaseItem(override val itemId: Int) : ListItemInfo {
    var gradientColors: IntArray = IntArray(0)
    var gradientPositions: FloatArray = FloatArray(0)

    override val contentHash: Int get() = itemId
    override val itemViewType: Int get() = VIEW_TYPE

    companion object {
        /** The view type under which BaseListItemAdapter shows the sections (ProPurchaseItemViewHolder). */
        const val VIEW_TYPE = 131
    }
}
