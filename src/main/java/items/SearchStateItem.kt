package items

import list.ListItemInfo

/**
 * The search list's state row (view type 123, LoadingStateViewHolder): a spinner while [state] is
 * LOADING, the no-results text for NO_RESULTS.
 */
class SearchStateItem(@JvmField val state: State) : ListItemInfo {
    enum class State { LOADING, NO_RESULTS }

    override val itemId: Int = 123
    override val contentHash: Int = state.hashCode()
    override val itemViewType: Int = 123
}
