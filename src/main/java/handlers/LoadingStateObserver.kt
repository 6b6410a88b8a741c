package handlers

import app.binding.SearchLayoutBinding
import app.util.setVisibilityState
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

/**
 * Kind 4: while loading, the list (with its loading indicator) shows; once loaded, the empty view
 * takes its place when the list has no items.
 */
class LoadingStateObserver(val kind: Int, val fragment: Any?, val binding: Any?) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        val fragment = fragment as PribeTraListFragment
        val binding = binding as SearchLayoutBinding
        val empty = loading != true && fragment.viewModel.isEmpty.value == true
        binding.emptyListView.root.setVisibilityState(empty, false)
        binding.listView.root.setVisibilityState(!empty, false)
    }
}
