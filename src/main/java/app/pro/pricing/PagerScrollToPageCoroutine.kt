/*
 * Animates the pager to page; suspends until the animation ends or is cancelled.
 */
package app.pro.pricing

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPageCoroutine(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend fun run() {
        this.pagerState.animateScrollToPage(page)
    }
}
