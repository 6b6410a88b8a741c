/*
 * Draws the long-press map callout only when a location is available, themed by the dark-theme
 * flow.
 */
package app.composables.callout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map2.MapLocationViewModel
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.AppTheme

@Composable
fun LongPressCallOut(
	modifier: Modifier,
	values : PaddingValues,
	state : MapLocationViewModel.LocationState,
	onNavigatePressedCallback : (Unit.() -> Unit),
) {
	// The passed padding is not used; the content always gets a fixed padding
	val contentPadding = PaddingValues(all = 24.dp)
	// For UnavailableState nothing is emitted, so the callout disappears instead of showing empty
	// content.
	if (state != MapLocationViewModel.LocationState.UnavailableState) {
		AppTheme(DarkThemeFlow.darkThemeFlow) {
			// The caller's modifier is passed through unchanged, but its padding is not.
			LongPressCallOutContent(modifier, contentPadding, state, onNavigatePressedCallback)
		}
	}
}
