/*
 * Builds the stacked content at the top of the screen from the view state of two view models.
 * Flows and LiveData are collected into Compose state, and from that come the padding, the corner
 * radius and the background colour. A column then shows, from top to bottom, a status-bar
 * background, a signal panel, a top notification, a parking notification, navigation content and
 * two delayed overlays. Effects keyed on rate, topState, the whole view state and signal push
 * updates back into the view model and open or close the top notification's transition state.
 * Size, position and state changes go back to the caller through the lambda parameters.
 */
@file:JvmName("AppTopContentKt")
package app.apptop

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.design.composables.StatusBarSpacer as StatusBarBackground
import app.util.dpToPxInt as dpToPx
import app.notification.SwitchMapHolder
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.main.MainViewModel.OverlayMode as UiState
import nl.talririx.fmx.activities.main.SignalViewModel
import app.parking.notification.ParkingNotificationManager
import parking.topnotification.ParkingTopNotification
import app.flow.combine.AppTopContentViewModel
import app.vms.VmsPortalModel

@Composable
fun AppTopContent(
    modifier: Modifier.Companion,
    onStateChange: (AppTopContentViewModel.ObservableScope) -> Any?,
    onLongPress: () -> Any,
    onSizeChanged: (Int) -> Any?,
    onExtraContentPositionChanged: (Offset) -> Any?,
    onNavigationInstructionsSizeChanged: (IntSize) -> Any?,
    signalViewModel: SignalViewModel,
    appTopContentViewModel: AppTopContentViewModel,
    mainActivityUiState: UiState
) {
    // The StateFlows are read with collectAsState, which starts from their current value, so these
    // values are never null on the first frame.
    val topContentViewState by appTopContentViewModel.viewState.collectAsState()
    // observeAsState with no initial value gives null until the LiveData emits, so signal and rate
    // can be null even when the view model has data.
    val signal by signalViewModel.signal.observeAsState()
    val rate by signalViewModel.rate.observeAsState()
    val currentLane by signalViewModel.currentLane.collectAsState()
    val showExtraContent by appTopContentViewModel.showExtraContent.collectAsState()
    val showEndParkingContent by appTopContentViewModel.showEndParkingContent.collectAsState()

    // Only the Expanded overlay mode counts; any other mode uses the regular padding.
    val isNavigationExpanded = mainActivityUiState is UiState.Expanded
    val navigationInfoPaddingTop =
        (if (isNavigationExpanded) FMXTheme.dimensions.padding.expanded else FMXTheme.dimensions.padding.regular)

    // Animates the change between the regular and expanded padding; this value becomes the top
    // padding of both delayed overlays at the end of the column.
    val navigationInfoPadding by animateDpAsState(
        navigationInfoPaddingTop,
        label = "secondary navigation info top padding"
    )
    val context = LocalContext.current
    val topState = topContentViewState.topState
    // Runs again on every change of rate, including a change back to null.
    LaunchedEffect(key1 = rate) {
        appTopContentViewModel.onRateChanged(rate, signalViewModel)
    }
    // SideEffect runs after each composition in which the flag is set, so onContextAvailable can
    // be called many times until the view state clears the flag.
    if (topContentViewState.requiresContextUpdate) {
        SideEffect {
            appTopContentViewModel.onContextAvailable(context)
        }
    }
    // Written again on every recomposition, so latestSignal follows the observed signal.
    appTopContentViewModel.latestSignal.value = signal

    var currentState by remember {
        mutableStateOf(
            topContentViewState
        )
    }
    // Set through the callback that TopNotificationContent receives, and cleared below once the
    // notification has finished collapsing.
    var positionParkedIsExpanded by remember {
        mutableStateOf(false)
    }

    // Starts false, so the top notification is hidden on first composition; the AnimatedVisibility
    // below moves its currentState.
    val visibleState = remember { MutableTransitionState(false) }
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    var hasShownNewPositionExpanded by remember {
        mutableStateOf(false)
    }

    SideEffect {
        currentState = topContentViewState
    }

    // On each new topState, the notification opens only while no signal is shown; e.g. topState
    // changes while signal is null, the target becomes true and it expands.
    LaunchedEffect(key1 = topState) {
        visibleState.targetState = signal == null
    }

    LaunchedEffect(key1 = topContentViewState) {
        onStateChange(topContentViewState)
    }

    // Either value being non-null hides the notification; when both are null, the state is left as
    // it is.
    LaunchedEffect(key1 = signal, key2 = rate) {
        if (signal != null || rate != null) {
            visibleState.targetState = false
            hasShownNewPositionExpanded = false
        }
    }

    // Target and current both false means the exit animation has finished; the flag guard makes
    // the reset and the manager update happen once per collapse.
    if (!visibleState.targetState && !visibleState.currentState && positionParkedIsExpanded) {
        positionParkedIsExpanded = false
        appTopContentViewModel.topNotificationManager.value.updateNotificationState()
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged {
                // Reports the height in pixels after each layout size change, including changes
                // caused by animateContentSize.
                onSizeChanged(it.height)
            }
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Corners are rounded only if navigation is expanded or the screen is landscape, the mode
        // is Default, and there is no parking or a full overlay is shown. In portrait with a
        // collapsed overlay, regular padding is used.
        val roundedCornersRadius by animateDpAsState(
            targetValue =
            if ((isNavigationExpanded || isLandscape)
                && topContentViewState.contentMode is AppTopContentViewModel.ContentMode.Default
                && (topContentViewState.parkingState is ParkingNotificationManager.ParkingNotificationState.NoParking || (topContentViewState.topState is AppTopContentViewModel.TopState.FullOverlay))
            ) FMXTheme.dimensions.padding.roundedCorner
            else FMXTheme.dimensions.padding.regular,
            label = "bottom corners for top content"
        )

        // Only the two bottom corners take the animated radius; the top edge stays square against
        // the status bar.
        val shapeRoundedCorner = RoundedCornerShape(
            0.dp, 0.dp, roundedCornersRadius,
            roundedCornersRadius
        )
        // The first matching branch wins. Traffic jam and accident come before speed camera, so a
        // SpeedCamera with active parking still gets grayShades.emphasis. Transparent is used only
        // for Close, no parking and Default mode together.
        val backgroundColor by animateColorAsState(targetValue =
        when {
            (topState is AppTopContentViewModel.TopState.TrafficJam) || (topState is AppTopContentViewModel.TopState.Accident) -> FMXTheme.colors.primaryColors.emphasis
            (topState is AppTopContentViewModel.TopState.SpeedCamera) -> FMXTheme.colors.grayShades.emphasis
            topContentViewState.parkingState !is ParkingNotificationManager.ParkingNotificationState.NoParking -> FMXTheme.colors.primaryColors.base
            topContentViewState.contentMode !is AppTopContentViewModel.ContentMode.Default -> FMXTheme.colors.primaryColors.base
            topState !is AppTopContentViewModel.TopState.Close -> FMXTheme.colors.primaryColors.base
            else -> Color.Transparent
        }, label = "")

        // hasShownNewPositionExpanded is reset to false when a signal or rate arrives, which
        // brings the status-bar background back.
        if (!hasShownNewPositionExpanded) {
            Box(contentAlignment = Alignment.BottomCenter) {
                // In portrait the background is always drawn; in landscape it is drawn only while
                // a signal is present.
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT || (isLandscape && (signal != null))) {
                    val radiusHeight: Dp =
                        if (isLandscape) FMXTheme.dimensions.padding.landscapeInset else 0.dp
                    // Treated as a height in pixels and converted to Dp with the current density.
                    val statusBarHeight = SwitchMapHolder.version
                    StatusBarBackground(
                        Modifier,
                        backgroundColor,
                        radiusHeight,
                        with(LocalDensity.current) {
                            // Fall back to 24dp while no height is known
                            (if (statusBarHeight <= 0) 24.dpToPx() else statusBarHeight).toDp()
                        }
                    )
                }
            }
        }
        // Only Navigation mode puts a background colour behind the signal panel.
        val secondaryColor =
            if (topContentViewState.contentMode is AppTopContentViewModel.ContentMode.Navigation) FMXTheme.colors.secondaryColors.background else Color.Transparent
        // Each transition slides by the panel's own height from the top edge, and the panel grows
        // or shrinks from the top.
        AnimatedVisibility(
            visible = signal != null || rate != null,
            modifier = Modifier.background(secondaryColor),
            enter = slideInVertically(initialOffsetY = { -it }) + expandVertically(expandFrom = Alignment.Top),
            exit = slideOutVertically(targetOffsetY = { -it }) + shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            SignalContent(signal = signal, signalViewModel = signalViewModel, rate = rate)
        }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            // The notification receives the same visibleState, so it can change the target itself,
            // and it reports its expanded state through the callback.
            TopNotificationContent(
                topState = topState,
                shape = shapeRoundedCorner,
                visibleState = visibleState,
                viewModel = appTopContentViewModel,
                onPositionParkedExpandedChange = { positionParkedIsExpanded = it }
            )
        }

        // The parking notification is left out while a full overlay is shown.
        if (topContentViewState.topState !is AppTopContentViewModel.TopState.FullOverlay) {
            // The trailing let turns the when into an expression, which Kotlin requires to cover
            // every parking state, so any new state must be handled here.
            when (topContentViewState.parkingState) {
                is ParkingNotificationManager.ParkingNotificationState.StoppedParking,
                is ParkingNotificationManager.ParkingNotificationState.StartParking,
                is ParkingNotificationManager.ParkingNotificationState.ActiveParking -> {
                    // Composed for all three parking states, but made visible only when navigation
                    // is expanded and the mode is Default.
                    ParkingTopNotification(
                        modifier = Modifier,
                        parkingState = topContentViewState.parkingState,
                        visible = isNavigationExpanded && (topContentViewState.contentMode is AppTopContentViewModel.ContentMode.Default)
                    )
                }

                ParkingNotificationManager.ParkingNotificationState.NoParking -> {
                }
            }.let { }
        }
        // Slides down from above by its own height when the mode becomes Navigation.
        AnimatedVisibility(
            visible = topContentViewState.contentMode is AppTopContentViewModel.ContentMode.Navigation,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInVertically { -it },
            exit = slideOutVertically { -it }
        ) {
            NavigationContent(
                onLongPress = onLongPress,
                onNavigationInstructionsSizeChanged = onNavigationInstructionsSizeChanged,
                onExtraContentPositionChanged = onExtraContentPositionChanged,
                mainActivityUiState = mainActivityUiState,
                topContentViewState = topContentViewState,
                signal = signal,
                rate = rate
            )
        }
        // Fades in over 200 ms after a 500 ms delay while expanding. No exit is given, so the
        // default exit of AnimatedVisibility is used.
        AnimatedVisibility(
            visible = showExtraContent && topContentViewState.extraContentState !is AppTopContentViewModel.ExtraContentState.Hidden,
            enter = fadeIn(tween(durationMillis = 200, delayMillis = 500)) + expandVertically()
        ) {
            AlertNoListener(
                onExtraContentPositionChanged = onExtraContentPositionChanged,
                paddingTop = navigationInfoPadding,
                topContentViewState = topContentViewState
            )
        }
        // Needs the end-parking flag and a VMS portal model other than EMPTY, and stays hidden
        // while navigation is expanded.
        AnimatedVisibility(
            visible = showEndParkingContent && topContentViewState.vmsPortal.model != VmsPortalModel.EMPTY && !isNavigationExpanded,
            enter = fadeIn(tween(durationMillis = 200, delayMillis = 500)) + expandVertically()
        ) {
            ParkingPinOverlay(
                onExtraContentPositionChanged = onExtraContentPositionChanged,
                signalViewModel = signalViewModel,
                paddingTop = navigationInfoPadding,
                currentTopContent = topContentViewState,
                currentLane = currentLane
            )
        }
    }
}
