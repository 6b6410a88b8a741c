/*
 * Fills a lazy list with a paged parking session history, always in this order: a prepend loading
 * row, one row per paged session, an append loading row and a trailing spacer. The class holds the
 * paging items, the combined load states, a date format in mutable state and an index callback,
 * and all of its work happens when invoke is called on a LazyListScope. The top-level extension
 * wraps the format in a new state on each call and runs the class on its own receiver.
 */
package parking.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.paging.CombinedLoadStates
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import androidx.paging.compose.LazyPagingItems
import app.lambdas.BannerSemanticsLambda
import app.lambdas.ReportAndSessionLambda
import java.text.SimpleDateFormat
import nl.talririx.parking.domain.model.Parking4411Session
import app.navigation4.asRouteContent

class PagingLazyListContent(
    val items: LazyPagingItems<Parking4411Session>,
    val loadStates: CombinedLoadStates,
    val selectedState: MutableState<SimpleDateFormat>,
    val itemContent: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // The fixed string key keeps the prepend row's identity stable across recompositions, and
        // keys in one lazy list must be unique, so no session key may equal it.
        p1.item(
            key = "prepend_loading",
            contentType = null,
            content = composableLambdaInstance(
                1126998223,
                true,
                PrependLoadingPlaceholder(loadStates)
            ).asRouteContent<@Composable LazyItemScope.() -> Unit>()
        )
        val count = items.itemCount
        val contentType = items.itemContentType(BannerSemanticsLambda(8))
        // itemKey and itemContentType turn the per-session lambdas into functions of the index;
        // for an index whose session is not loaded yet, the paging library returns its own
        // placeholder key and type instead.
        val key = items.itemKey(ReportAndSessionLambda(7))
        p1.items(
            count = count,
            key = key,
            contentType = contentType,
            itemContent = composableLambdaInstance(
                85041624,
                true,
                ParkingSessionItem(items, selectedState, itemContent)
            ).asRouteContent<@Composable LazyItemScope.(Int) -> Unit>()
        )
        p1.item(
            key = "append_loading",
            contentType = null,
            content = composableLambdaInstance(
                -2086887610,
                true,
                AppendLoadingPlaceholder(loadStates)
            ).asRouteContent<@Composable LazyItemScope.() -> Unit>()
        )
        // A null key makes the lazy list use its index-based default key for the trailing spacer.
        p1.item(
            key = null,
            contentType = null,
            content = { with(SpacerItemContent) { invoke() } }
        )
    }
}

private typealias PagingLazyListRows = PagingLazyListContent

/**
 * The parking history list in a lazy list: the rows of [PagingLazyListContent] over [items], with
 * the day headings in [dayDateFormat]; [onItemClicked] gets the id of a tapped session.
 */
fun LazyListScope.PagingLazyListContent(
    items: LazyPagingItems<Parking4411Session>,
    loadState: CombinedLoadStates,
    dayDateFormat: SimpleDateFormat,
    onItemClicked: (Int) -> Unit,
) = PagingLazyListRows(items, loadState, mutableStateOf(dayDateFormat), onItemClicked).invoke(this)
