/*
 * Builds the scrolling body of a map-view settings banner as a lambda over BoxScope. The caller
 * supplies the scroll state and the UI state, so this code neither creates nor collects them, and
 * hands them to SettingsMapViewContent.
 */
package settings.general

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.screenPadding
import app.theme.surfaceColor

fun mapViewBannerContent(
    modifier: Modifier,
    scrollState: ScrollState,
    viewModel: MapViewViewModel,
    onAction: Function0<*>,
    state: State<MapViewViewModel.MapViewUIState>
): @Composable BoxScope.() -> Unit = {
    Column(
        modifier = modifier.fillMaxSize()
            .background(color = surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState)
    ) {
        val value = state.value
        // Kept across recompositions and rebuilt only when onAction changes, so the click handler
        // passed below keeps the same identity.
        val onToggle = remember(onAction) {
            androidx.sqlite.db.framework.f(onAction, 4)
        }
        SettingsMapViewContent(Modifier, value, viewModel) { onToggle() }
    }
}
