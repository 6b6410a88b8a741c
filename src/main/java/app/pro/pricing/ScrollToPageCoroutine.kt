/*
 * Suspends until the pager finishes animating to the given page index.
 */
package app.pro.pricing

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPage(logoPagerState: PagerState, selectedPageIndex: Int) {
    logoPagerState.animateScrollToPage(selectedPageIndex)
}
