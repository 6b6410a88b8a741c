package app.pro.pricing

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.activities.pro.ProType

/**
 * Used as lazy list content. invoke adds rows in a fixed order: the selling points header, one row
 * per non-null item, then an optional bottom row.
 */
class ProLazyListContent(
    private val items: List<Any?>,
    private val bottomInset: IntSize?,
    private val headerItems: List<Any>,
    private val onItemClick: (ProType) -> Unit,
    private val context: Context,
    private val pagerState: PagerState,
    private val stateHolder: CoroutineScope,
    private val selectedState: MutableState<List<List<String>>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            SellingPointsItem(
                list = headerItems,
                onItemClick = onItemClick,
                context = context,
                pagerState = pagerState,
                stateHolder = stateHolder
            )
        }
        // Nulls are dropped, not shown as empty rows. An empty or all-null list leaves only the
        // header.
        // One row per feature that any plan's group lists, with a check column per plan.
        val list = ArrayList(items.filterNotNull().flatMap { it as List<*> }.map { it.toString() }.distinct())
        scope.items(list.size) { index ->
            PagerIndicatorItem(list, selectedState, pagerState, stateHolder)(this, index)
        }
        // Without bottomInset no trailing row is added.
        bottomInset?.let {
            scope.item {
                SellingPointsItemLambda(it)(this)
            }
        }
    }
}
