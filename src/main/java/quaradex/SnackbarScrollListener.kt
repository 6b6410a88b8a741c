/*
 * On scroll, dismisses the fragment's snackbar if it is shown or queued and the view model flags
 * it for dismissal, then clears the flag so further scrolls do nothing.
 */
package quaradex

import androidx.recyclerview.widget.RecyclerView

/**
 * OnScrollListener to dismiss the snackbar.
 */
class SnackbarScrollListener(private val fragment: QuaraDexFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.run {
            if (snackbar.isShownOrQueued && overviewViewModel.shouldDismissSnackbar) {
                snackbar.dismiss()
                overviewViewModel.shouldDismissSnackbar = false
            }
        }
    }
}
