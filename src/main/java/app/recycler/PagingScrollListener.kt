package app.recycler

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibilityState
import nl.talririx.databinding.FragmentTalveRaQuaraDexBinding
import nl.talririx.models.enums.TalveRaOverViewEmptyState
import quaradex.QuaraDexScrollListener

abstract class PagingScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Must be assigned before the first scroll callback, otherwise reading it throws.
     */
    lateinit var layoutManager: LinearLayoutManager
    // Adjust this number for controlling the threshold, depending on how large the page size is.
    @JvmField protected var prefetchThreshold = 5
    private var previousItemCount = 0
    @JvmField protected var loadingInProgress = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val loadedItemCount = layoutManager.itemCount
        val lastVisibleItemPosition: Int
        if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition =
                (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        } else {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }

        // A shrinking count means the list was reset. At zero items a load is marked in progress,
        // so the next growth counts as its completion.
        if (loadedItemCount < previousItemCount) { // This means that the previous load request has been ended.
            previousItemCount = loadedItemCount
            if (previousItemCount == 0) {
                loadingInProgress = true
            }
        }
        if (loadingInProgress && loadedItemCount > previousItemCount) {
            // This means that the previous load request has been complete, update
            // previousItemCount for setting up the next prefetch & continue loading.
            loadingInProgress = false
            previousItemCount = loadedItemCount
        }

        // With a threshold of 5 and 40 items loaded, reaching visible position 36 gives 41 > 40
        // and requests the next page.
        if (!loadingInProgress && lastVisibleItemPosition + prefetchThreshold > loadedItemCount) {
            // Any subclass other than QuaraDexScrollListener makes this cast throw.
            val fragment = (this as QuaraDexScrollListener).fragment
            if (fragment.overviewViewModel.allTripsLoaded.value == false) {
                (fragment.binding as FragmentTalveRaQuaraDexBinding?)?.loadingState?.visibility = View.VISIBLE
                fragment.updateEmptyState(false, TalveRaOverViewEmptyState.NO_TRIPS)
                (fragment.binding as FragmentTalveRaQuaraDexBinding?)?.recyclerView?.setVisibilityState(false, false)
            }

            fragment.overviewViewModel.loadTrips(false)
            // Blocks further requests until the item count grows past previousItemCount.
            loadingInProgress = true
        }
    }

}
