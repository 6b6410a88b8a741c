/*
 * Wraps a pager state as a suspend function object that, when invoked, animates that pager to page
 * 0.
 */
package app.settings.trafficjam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager back to its first page.
@OptIn(ExperimentalFoundationApi::class)
class GoToPageContinuation(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation ends; the scope argument is not read.
        pagerState.animateScrollToPage(0)
    }
}
