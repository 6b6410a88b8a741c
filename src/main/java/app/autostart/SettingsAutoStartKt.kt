/*
 * Builds the auto-start settings screen in Compose from a view model's UI state. The entry
 * composable collects that state, binds the callbacks and hands both to a stateless content
 * composable, which stacks three sections in a scrolling column: start options, auto-start with
 * the device, and auto-close. User actions flow back up through the callbacks to the view models,
 * while new state flows down and recomposes the switches. The content also reports on every
 * composition whether the column has been scrolled away from the top.
 */
@file:JvmName("SettingsAutoStartKt")
package app.autostart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.mediumArrangement
import app.callbacks2.BoundActionHandler
import app.compose.util.rememberIsPro
import app.dialogs5.ConfirmationDialogViewModel
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import app.util.DispatchHandler
import listitem.HeaderItem
import listitem.SwitchItem as switchItem
import nl.talririx.R
import settings.advanced.SelectionCallback
import app.theme.screenPadding
import app.theme.mediumClip
import app.theme.surfaceColor

@Composable
fun SettingsAutoStart(
    modifier: Modifier = Modifier,
    onScreenStateChanged: (Boolean) -> Unit,
    dispatchHandler: DispatchHandler,
    viewModel: AutoStartViewModel = hiltViewModel(),
    dialogViewModel: ConfirmationDialogViewModel
) {
    // Each new value emitted by the view model's state recomposes this screen with the latest
    // settings.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on both view models, so the handler is rebuilt only when one of those instances
    // changes, not on every recomposition.
    val actionHandler = remember(viewModel, dialogViewModel) {
        BoundActionHandler(2, viewModel, dialogViewModel)
    }

    // The auto-start toggle goes through the bound handler and scrolling through the dispatch
    // handler. The auto-close switches and the banner click call view model methods directly.
    SettingsAutoStartContent(
        modifier = modifier,
        onUserIsScrolling = dispatchHandler as (Boolean) -> Unit,
        onScreenStateChanged = onScreenStateChanged,
        onAutoStartWithDeviceChanged = actionHandler as (Boolean) -> Unit,
        onAutoCloseAfterFiveMinutesChanged = viewModel::onAutoCloseAfterFiveMinutesChanged,
        onAutoCloseNotificationChanged = viewModel::onAutoCloseNotification,
        onHardwareBannerClicked = viewModel::onDeviceBannerClicker,
        state = uiState
    )
}

/**
 * Auto-close section: a header over two switches. Each switch shows its value from state and
 * passes each change to its callback.
 */
@Composable
fun SettingsAutoStartClose(
    modifier: Modifier = Modifier,
    onAutoCloseAfterFiveMinutesChanged: (Boolean) -> Unit,
    onAutoCloseNotificationChanged: (Boolean) -> Unit,
    state: AutoStartViewModel.SettingsUiState
) {
    Column(modifier) {
        HeaderItem(text = stringResourceLocale(id = R.string.autoclose), modifier = modifier)

        Column(
            modifier = mediumClip(modifier),
            verticalArrangement = mediumArrangement(),
        ) {
            switchItem(
                onCheckedChange = onAutoCloseAfterFiveMinutesChanged,
                title = stringResourceLocale(id = R.string.screen_settings_autostart_idle_title),
                checked = state.autoCloseAfterFiveMinutes
            )

            switchItem(
                onCheckedChange = onAutoCloseNotificationChanged,
                title = stringResourceLocale(R.string.screen_settings_autoclose_notification_title),
                checked = state.autoCloseNotification
            )
        }
    }
}

/**
 * Stateless content: it takes all data and callbacks as parameters. isPro is read from
 * rememberIsPro unless the caller passes it.
 */
@Composable
fun SettingsAutoStartContent(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    onScreenStateChanged: (Boolean) -> Unit,
    onAutoStartWithDeviceChanged: (Boolean) -> Unit,
    onAutoCloseAfterFiveMinutesChanged: (Boolean) -> Unit,
    onAutoCloseNotificationChanged: (Boolean) -> Unit,
    onHardwareBannerClicked: () -> Unit,
    state: AutoStartViewModel.SettingsUiState,
    isPro: Boolean = rememberIsPro().value
) {
    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes each scroll change recompose this
    // function, so the callback receives true whenever the column is scrolled below the top and
    // false at the top.
    onUserIsScrolling(scrollState.value > 0)

    // Modifier order matters: background comes before padding so the surface color also fills the
    // padded edges, and horizontal padding sits outside verticalScroll so the inset stays fixed
    // while the content scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(
                horizontal = Dp(
                    screenPadding().value
                )
            )
            .verticalScroll(scrollState),
    ) {
        // Sections appear top to bottom in call order; only the auto-start section also receives
        // the scroll callback.
        SettingsAutoStartPossibilities(onScreenStateChanged = onScreenStateChanged, isPro = isPro)

        AutoStartWithDeviceSettings(
            onHardwareBannerClicked = onHardwareBannerClicked,
            onAutoStartWithDeviceChanged = onAutoStartWithDeviceChanged,
            onUserIsScrolling = onUserIsScrolling,
            autoStartWithDevice = state.autoStartWithDevice
        )

        SettingsAutoStartClose(
            onAutoCloseAfterFiveMinutesChanged = onAutoCloseAfterFiveMinutesChanged,
            onAutoCloseNotificationChanged = onAutoCloseNotificationChanged,
            state = state
        )

        // Leaves 70 dp of empty space after the last section so it can scroll clear of the bottom
        // edge.
        Spacer(modifier = Modifier.height(70.dp))
    }
}

/**
 * Start options: two tappable items that both report through onScreenStateChanged, each wrapped
 * with a different integer argument.
 */
@Composable
fun SettingsAutoStartPossibilities(
    modifier: Modifier = Modifier,
    onScreenStateChanged: (Boolean) -> Unit,
    isPro: Boolean
) {
    Column(modifier) {
        HeaderItem(text = stringResourceLocale(id = R.string.settings_start_header), modifier = modifier)

        Column(
            modifier = mediumClip(modifier),
            verticalArrangement = mediumArrangement(),
        ) {
            // For non-pro users this item gets TextItemSpacerLambda, and the one below gets
            // TextItemDividerLambda; pro users get null for both.
            StyledTextItem(
                text = stringResourceLocale(R.string.bluetooth_connection_start),
                addSpacer = if (!isPro) TextItemSpacerLambda else null,
                onClick = remember(onScreenStateChanged) {
                    // This is the click handler
                    SelectionCallback(onScreenStateChanged, 1)
                },
            )
            // remember is keyed on onScreenStateChanged, so each wrapper is rebuilt only when that
            // callback changes.
            StyledTextItem(
                text = stringResourceLocale(R.string.motion_autostart_header),
                addSpacer = if (!isPro) TextItemDividerLambda else null,
                onClick = remember(onScreenStateChanged) {
                    // This is the click handler
                    SettingsEventLambda(onScreenStateChanged, 0) as () -> Unit
                },
            )
        }
    }
}
