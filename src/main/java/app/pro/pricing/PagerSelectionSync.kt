/*
 * Writes the plan at the pager's current page into selectedPlan when this enters composition and
 * after each page change.
 */
package app.pro.pricing

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import nl.talririx.fmx.activities.pro.ProType

/**
 * Keeps [selectedPlan] in sync with the plan shown on the pager's current page.
 */
@Composable
fun PagerSelectionSync(
    pagerState: PagerState,
    plans: MutableState<List<ProType>>,
    selectedPlan: MutableState<ProType?>,
) {
    LaunchedEffect(pagerState, plans, selectedPlan) {
        // Only page changes emit here; plans.value is read at write time, so it must hold an entry
        // for every page index.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedPlan.value = plans.value[page]
        }
    }
}
