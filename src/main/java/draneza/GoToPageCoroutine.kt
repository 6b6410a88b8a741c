/*
 * Animates the pager to the given page, suspending until the scroll ends.
 */
package draneza

import androidx.compose.foundation.pager.PagerState

internal suspend fun GoToPageCoroutine(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
