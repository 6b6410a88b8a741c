/*
 * Fills a constraint-aware box with either a centred loading indicator or the paged list, choosing
 * by the isLoading state on each composition. Both states are read inside invoke, so a change to
 * loading or highlighting recomposes this content; highlighting only switches the background
 * between two grey colour resources in either branch. The list's item content comes from
 * LazyListContentLambda, remembered against the items, fragment, country id and colour theme.
 */
package app.pribetra.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.paging.compose.LazyPagingItems
import design.LoadingIndicator
import app.theme.ColorTheme
import nl.talririx.R
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment

/**
 * Holding State objects rather than plain values lets the caller switch loading and highlighting
 * without building a new instance.
 */
class PribeTraListContent(
    private val items: LazyPagingItems<PribeTraListItem>,
    private val fragment: PribeTraListFragment,
    private val countryId: Int,
    private val colors: ColorTheme,
    private val isLoading: State<Boolean>,
    private val isHighlighted: State<Boolean>
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // While loading, the list is not composed at all and the indicator takes the whole box.
        if (isLoading.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = if (isHighlighted.value) R.color.fm_gray_1 else R.color.fm_gray_300)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingIndicator()
            }
        } else {
            LazyColumn(
                modifier = with(boxWithConstraintsScope) {
                    // maxHeight and align come from the box scope: the list takes the box's full
                    // maximum height and is pinned to the top-start corner.
                    Modifier
                        .fillMaxWidth()
                        .height(maxHeight)
                        .align(Alignment.TopStart)
                        .background(color = colorResource(id = if (isHighlighted.value) R.color.fm_gray_1 else R.color.fm_gray_300))
                },
                content = remember(items, fragment, countryId, colors) {
                    LazyListContentLambda(items, fragment, countryId, colors)
                }
            )
        }
    }
}
