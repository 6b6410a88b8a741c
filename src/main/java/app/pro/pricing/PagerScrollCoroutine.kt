/*
 * Suspends until pagerState finishes animating to the given page.
 */
package app.pro.pricing

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
