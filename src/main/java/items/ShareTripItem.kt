package items

import list.ListItemInfo

/**
 * The active route's buttons row (view type 116, ShareTripViewHolder): [onClick] for the card
 * (OdometerClickListener kind 1), [onEtaClick] for sharing the arrival time (pro only), and
 * whether the trip is being shared.
 */
class ShareTripItem(
    @JvmField val sharing: Boolean,
    @JvmField val onClick: () -> Unit,
    @JvmField val onEtaClick: () -> Unit,
) : ListItemInfo {
    override val itemId: Int = 116
    override val contentHash: Int = sharing.hashCode()
    override val itemViewType: Int = 116
}
