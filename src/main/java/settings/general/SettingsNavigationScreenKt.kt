/*
 * Renders a scrollable settings list with a contacts row and a calendar row inside a pro banner,
 * and sends each tap either to a settings destination or to a pro-feature action.
 * SettingsNavigationScreen owns the scroll state, the banner's container size and lifecycle
 * forwarding. It hands SettingsNavigationContent a callback that dispatches the pro action with
 * the current scroll offset and container size. The content decides per row whether to navigate:
 * the contacts row checks the pro flag, and the calendar row asks the view model.
 */
@file:JvmName("SettingsNavigationScreenKt")

package settings.general

import app.navigation4.SettingsDestination
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.ui.items.StyledTextItem
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import app.compose.util.rememberIsPro
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.language.stringResourceLocale
import nl.talririx.R

@Composable
internal fun SettingsNavigationContent(
	modifier: Modifier = Modifier,
	state: NavigationViewModel.NavigationUIState,
	settingsNavigationViewModel: NavigationViewModel,
	onProFeatureClicked: () -> Unit,
	onScreenStateChanged: (SettingsDestination) -> Unit,
) {
	val isPro = rememberIsPro()
	Column(
		modifier = modifier.verticalScroll(rememberScrollState()),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		StyledTextItem(
			modifier = Modifier.fillMaxWidth(),
			title = stringResourceLocale(R.string.contacts),
			trailingContent = { SettingsRowItem(state)(this) },
			maxLines = 1,
			instantRender = true,
			onClick = remember(onScreenStateChanged, onProFeatureClicked, isPro) {
				{
					// isPro.value is read at click time, not at composition, so the latest value
					// decides the branch; when it is false the pro callback runs instead of
					// navigation.
					if (!isPro.value) {
						onProFeatureClicked()
					} else {
						onScreenStateChanged(SettingsDestination.AdvancedDestination.ContactsDestination.INSTANCE)
					}
				}
			},
			titleModifier = Modifier.requiredWidth(95.dp),
		)
		StyledTextItem(
			modifier = Modifier.fillMaxWidth(),
			title = stringResourceLocale(R.string.calendar),
			trailingContent = { TextItemContent(state)(this) },
			maxLines = 1,
			instantRender = true,
			onClick = remember(settingsNavigationViewModel, onScreenStateChanged, onProFeatureClicked) {
				{
					// toggleCalendarSync runs on every click before any navigation, and its
					// Boolean result picks the branch: true opens the calendar destination, false
					// falls back to the pro callback.
					if (settingsNavigationViewModel.toggleCalendarSync()) {
						onScreenStateChanged(SettingsDestination.AdvancedDestination.CalendarDestination.INSTANCE)
					} else {
						onProFeatureClicked()
					}
				}
			},
			titleModifier = Modifier.requiredWidth(85.dp),
		)
	}
}

@Composable
fun SettingsNavigationScreen(
	modifier: Modifier = Modifier,
	settingsNavigationViewModel: NavigationViewModel = hiltViewModel(),
	state: NavigationViewModel.NavigationUIState,
	onLifecycleEvent: (Lifecycle.Event) -> Unit,
	onUserIsScrolling: (Boolean) -> Unit,
	action: Function0<*>,
	onScreenStateChanged: (SettingsDestination) -> Unit,
) {
	val context = LocalContext.current
	val scrollState = rememberScrollState()
	// Runs on every recomposition and reports true whenever the offset is above zero: an offset of
	// 0 gives false, 12 gives true.
	onUserIsScrolling(scrollState.value > 0)
	// Starts at 0x0 and changes only when the banner's onClose callback passes a size.
	val containerSize = remember { mutableStateOf(IntSize(0, 0)) }
	val bannerState = rememberSettingsProBannerState()
	// Remembering the adapter per onLifecycleEvent gives the effect a stable handler; the first
	// lambda argument is ignored and only the event is forwarded.
	OnLifecycleEvent(remember(onLifecycleEvent) { { _, event -> onLifecycleEvent(event) } })

	SettingsProBanner(
		state = bannerState.value,
		onProBannerClicked = remember(action) { { action.dispatchingAction(DispatchAction.UpdateSettingsNavigationProBannerStateAction) } },
		onClose = remember { { size: IntSize -> containerSize.value = size } },
		visible = rememberIsPro().value,
		scrollState = scrollState,
		text = stringResourceLocale(R.string.settings_navigation_banner_text),
	) {
		SettingsNavigationContent(
			modifier = modifier,
			state = state,
			settingsNavigationViewModel = settingsNavigationViewModel,
			onScreenStateChanged = onScreenStateChanged,
			onProFeatureClicked = remember(action, scrollState, containerSize, context) {
				{
					// scrollState and containerSize are captured as state holders, so their values
					// are read when the click happens rather than when the lambda was remembered.
					action.dispatchingAction(
						context,
						scrollState.value,
						containerSize.value,
					)
				}
			},
		)
	}
}
