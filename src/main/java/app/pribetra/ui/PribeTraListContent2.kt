/*
 * Compose content for the list fragment. It reads the view model's paging data in two ways: as
 * lazy paging items for the list, and as lifecycle-aware state that keys an effect. It also reads
 * the selected country, the loading flag, the theme colours and the dark-theme flow, then draws
 * PribeTraListContent filling the available space.
 */
package app.pribetra.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.compose.wrappers2.FMXTheme
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

@Composable
fun PribeTraListContent2(
    fragment: PribeTraListFragment
) {
    val flowCollection = fragment.viewModel.pagingData.collectAsLazyPagingItems()
    val pribeTraListResult = fragment.viewModel.pagingData.collectAsStateWithLifecycle()
    // Until selectedYearLive holds a value, the default country is used.
    val countryId = fragment.viewModel.selectedYearLive.observeAsState().value ?: UserCountries.defaultCountry()
    val colors = FMXTheme.colors
    val darkTheme = DarkThemeFlow.darkThemeFlow.collectAsStateWithLifecycle()
    // isLoading starts as true, so the first frame shows loading before the LiveData emits.
    val isLoading = fragment.viewModel.isLoadingLive.observeAsState(initial = true)

    // The effect restarts each time the collected paging value changes and runs EmptyStateUpdater
    // again on the current items.
    LaunchedEffect(key1 = pribeTraListResult.value) {
        EmptyStateUpdater(
            fragment,
            flowCollection, null,
        ).invokeSuspend(Unit)
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // PribeTraListContent returns a function, which is called with the BoxWithConstraints
        // scope as its argument.
        PribeTraListContent(
            items = flowCollection,
            fragment = fragment,
            countryId = countryId,
            colors = colors,
            isLoading = isLoading,
            isHighlighted = darkTheme,
        )(this)
    }
}
