/*
 * Wraps a PagerState so that invoking it animates the pager back to its first page.
 */
package app.settings.trafficjam

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageAction(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(0)
    }
}
