/*
 * Fills a Compose lazy list from paged list items when it is applied to a LazyListScope. It
 * declares one slot per paged item, taking stable keys and content types from the paging items.
 * Each slot is drawn by PribeTraItemContent, which receives the same paging items, fragment,
 * favourite flag and colour theme.
 */
package app.pribetra.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.theme.ColorTheme
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import app.navigation4.asRouteContent

class LazyListContentLambda(
    val itemsResults: LazyPagingItems<PribeTraListItem>,
    val fragment: PribeTraListFragment,
    val isFavourite: Int,
    val colorTheme: ColorTheme
) : Function1<LazyListScope, Unit> {
    override fun invoke(value: LazyListScope) : Unit {

        val scope: LazyListScope = value
        val pagingItems: LazyPagingItems<*> = itemsResults

        // The slot count is read from itemCount each time this lambda runs, so it reflects only
        // the items loaded at that point.
        scope.items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey(),
            contentType = pagingItems.itemContentType(),
            itemContent = composableLambdaInstance(
                1940879505,
                true,
                PribeTraItemContent(
                    itemsResults,
                    fragment,
                    isFavourite,
                    colorTheme
                )
            ).asRouteContent<@Composable LazyItemScope.(Int) -> Unit>()
        )

        return Unit
    }
}
