package app.pro.pricing

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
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
        val list = items.filterNotNull()
        scope.items(list) { item ->
            PagerIndicatorItem(
                item = item,
                selectedState = selectedState,
                pagerState = pagerState,
                stateHolder = stateHolder
            )
        }
        // Without bottomInset no trailing row is added.
        bottomInset?.let {
            scope.item {
                NavCallback(bottomInset = it)
            }
        }
    }
}
