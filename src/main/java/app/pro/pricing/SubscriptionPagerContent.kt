package app.pro.pricing

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Modifier
import app.pro.pricing2.RecommendedBubble
import kotlinx.coroutines.launch
import nl.talririx.fmx.activities.pro.ProType
import subscription.SelectionRowContent
import subscription.loadCost

/**
 * One page of the plan pager: the plan's row with its price, loaded as the list's selection rows
 * load theirs ([onLoadingStateChanged] hears the loading state). The row's check scrolls the pager
 * to this page; the page shown is the selected one.
 */
@Composable
fun SubscriptionPagerContent(
    plans: List<ProType>,
    page: Int,
    onLoadingStateChanged: (Boolean) -> Unit,
    context: Context,
    pagerState: PagerState,
) {
    val plan = plans[page]
    val cost = remember { mutableStateOf("") }
    var loading by remember { mutableStateOf(true) }
    LaunchedEffect(loading) {
        onLoadingStateChanged(loading)
    }
    LaunchedEffect(plan) {
        cost.value = loadCost(plan, context)
        loading = false
    }
    val scope = rememberCoroutineScope()
    SelectionRowContent(pagerState.currentPage == page, plan, { scope.launch { pagerState.animateScrollToPage(page) } }, loading, cost)
}

/** The "recommended" bubble over the selected plan, moved down by [offset] px as it bobs. */
@Composable
fun BubbleOffsetLabel(offset: Float) {
    RecommendedBubble(Modifier, Offset(0f, offset))
}
