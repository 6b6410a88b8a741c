/*
 * Draws the display settings screen: a scrolling column holding a night mode item and an app icon
 * item. State comes from DisplayViewModel through its uiState flow. Lifecycle events are forwarded
 * to DisplayCallbacks so the view model refreshes on resume. Each item's click runs an action
 * object that is remembered per callback or view model.
 */
package nightmode.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet2.AppIconViewModel
import quaradex.DispatchingAction
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import app.ui.items.TextItem
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.util.rememberIsPro
import app.dialogs.MapActions
import app.theme.mediumArrangement
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor

/**
 *
 * @param appIconViewModel  is required to display the app icon item
 * @param onScreenStateChanged is called when the screen state is changed
 * @param onUserIsScrolling is called when the user is scrolling
 * @param displayViewModel is the view model of the settings displays screen
 * @param extra is not used by this screen
 */
@Composable
fun SettingsDisplays(
    modifier: Modifier = Modifier,
    appIconViewModel: AppIconViewModel,
    displayViewModel: DisplayViewModel = hiltViewModel(),
    onScreenStateChanged: (Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    extra: Function0<*>?,
    isPro: Boolean = rememberIsPro().value,
) {
    val uiState = displayViewModel.uiState.collectAsState()

    val scrollState = rememberScrollState()

    // Runs on every recomposition that reads the scroll position. It reports true whenever the
    // column is scrolled away from the top and false at offset 0.
    onUserIsScrolling(scrollState.value > 0)

    // Keyed on the view model, so the same handler object survives recompositions and is rebuilt
    // only for a new view model.
    OnLifecycleEvent(remember(displayViewModel) { DisplayCallbacks(displayViewModel) })

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = mediumClip(Modifier),
            verticalArrangement = mediumArrangement(),
            horizontalAlignment = Alignment.Start,
        ) {
            TextItem(
                text = stringResourceLocale(id = R.string.action_enable_nightmode),

                //right drawable, used for our night mode text
                endContent = NightModeTextItem(isPro, uiState),

                onClick = remember(onScreenStateChanged) { MapActions(onScreenStateChanged, 3) }.let { action -> { action(); Unit } }
            )

            TextItem(
                text = stringResourceLocale(id = R.string.app_icon),
                onClick = remember(appIconViewModel) { DispatchingAction(appIconViewModel, 2) }.let { action -> { action(); Unit } }
            )
        }
    }
}
