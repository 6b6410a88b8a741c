/*
 * Composable pieces of the top content: the report ahead and its rating prompt, the top
 * notification, the navigation instruction with route totals, and the matrix signs over the road.
 * The state comes from the view models and scope objects passed in, and several pieces return
 * early, drawing nothing, when their state is absent. NavigationContent reads the remaining route
 * from AppRouteService instead of taking it as a parameter. The extra-content pieces report their
 * position in root coordinates through onExtraContentPositionChanged, so the caller can place
 * things relative to them.
 */
package app.apptop

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset
import app.core.DurationFormatter
import app.core.DurationStyle
import app.debugmenu.DebugActions
import app.flow.combine.AppTopContentViewModel
import app.route.AppRouteService
import app.util.DistanceFormatter
import app.vms.VmsPortal
import app.parking.notification.TopNotificationManager.TopNotification
import di.ColorScheme
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.SignalViewModel
import vmsstate.VmsUiState

/**
 * The report ahead ([AnimatedReportContent]) and, while one is asked, the rating of a report
 * ([RateContentLambda]). The last values are kept while they animate out.
 */
@Composable
internal fun SignalContent(
    signal: SignalViewModel.SignalModel?,
    signalViewModel: SignalViewModel,
    rate: SignalViewModel.RateModel?,
) {
    // The Refs hold the last non-null model, because the exit animation still draws after the
    // parameter turns null. Without them the hiding content would have nothing to show.
    val reportRef = remember { Ref<SignalViewModel.SignalModel?>() }
    val rateRef = remember { Ref<SignalViewModel.RateModel?>() }
    // Only non-null values are written, so a null signal leaves the previous model in place while
    // AnimatedVisibility fades it out.
    if (signal != null) reportRef.value = signal
    if (rate != null) rateRef.value = rate
    Column(modifier = Modifier.fillMaxWidth()) {
        AnimatedVisibility(visible = signal != null) { AnimatedReportContent(reportRef, signalViewModel)(this) }
        AnimatedVisibility(visible = rate != null) { RateContentLambda(rateRef, signalViewModel)(this) }
    }
}

/**
 * The top notification [topState] asks for, in the top bar's [shape]; a tap dismisses it (the
 * notification manager clears the state behind it).
 */
@Composable
internal fun TopNotificationContent(
    topState: AppTopContentViewModel.TopState,
    shape: RoundedCornerShape,
    visibleState: MutableTransitionState<Boolean>,
    viewModel: AppTopContentViewModel,
    onPositionParkedExpandedChange: (Boolean) -> Unit,
) {
    // Any state other than Notification returns here and draws nothing.
    val notification = (topState as? AppTopContentViewModel.TopState.Notification)?.notification ?: return
    // Notification types not matched below fall to else and return, so they draw nothing either.
    val text = when (notification) {
        is TopNotification.DataWarningNotification -> stringResource(R.string.aa_datawarning_title)
        is TopNotification.GpsConnectionNotification ->
            stringResource(if (notification.gpsConnection == ColorScheme.NO_GPS) R.string.no_gps_title_short else R.string.bad_gps_title_short)
        is TopNotification.LocationPermissionNotification -> stringResource(R.string.aa_no_location_permission_desc)
        is TopNotification.NotificationsOnDashNotification -> stringResource(R.string.dash_notifications_on_device)
        is TopNotification.TopSpeedNotification -> notification.speed.toString()
        else -> return
    }
    // The tap goes to whichever notification manager the flow holds at that moment, not the one
    // that was current at composition.
    message(modifier = Modifier.clickable { viewModel.notificationManagerFlow.value.handleNotification() }, shape = shape) {
        textMessage(text = text, fontSize = null, maxLines = 2)
    }
}

/**
 * The navigation instruction of the route navigated under the top bar: its primary text, the
 * distance to it, and the route's remaining distance and time (the totals the guidance refreshes).
 */
@Composable
internal fun NavigationContent(
    onLongPress: () -> Any,
    onNavigationInstructionsSizeChanged: (IntSize) -> Any?,
    onExtraContentPositionChanged: (Offset) -> Any?,
    mainActivityUiState: MainViewModel.OverlayMode,
    topContentViewState: AppTopContentViewModel.ObservableScope,
    signal: SignalViewModel.SignalModel?,
    rate: SignalViewModel.RateModel?,
) {
    // No current direction means no instruction block at all.
    val direction = topContentViewState.navigationDirection ?: return
    // The size is reported on every layout pass, so the caller follows the block's height as the
    // text wraps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(onLongPress) { detectTapGestures(onLongPress = { onLongPress() }) }
            .onGloballyPositioned { onNavigationInstructionsSizeChanged(it.size) },
    ) {
        textMessage(text = direction.directionTextPrimary, fontSize = null, maxLines = 2)
        val context = LocalContext.current
        // This is the distance to the next manoeuvre. The route's total distance follows on the
        // next line.
        textMessage(text = DistanceFormatter.formatDistance(context, direction.directionDistance), fontSize = null)
        // This row is shown only while AppRouteService has a current route.
        AppRouteService.getInstance(context).getCurrentRoute()?.route?.let { route ->
            val minutes = maxOf(1, (route.durationInSeconds / 60).toInt())
            // minutes is held at 1 or more, so a short remainder never shows zero. For example, 45
            // s gives 45 / 60 = 0, raised to 1, and 150 s gives 2.
            textMessage(text = "${DistanceFormatter.formatDistance(context, route.distanceInMeters)} · ${DurationFormatter.formatDuration(minutes, context, DurationStyle.DEFAULT)}", fontSize = null)
        }
    }
}

/** Reports where the extra content under the navigation instruction sits. */
@Composable
internal fun AlertNoListener(
    onExtraContentPositionChanged: (Offset) -> Any?,
    paddingTop: Dp,
    topContentViewState: AppTopContentViewModel.ObservableScope,
) {
    // An empty column that draws nothing and only reports where it sits below paddingTop.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingTop)
            .onGloballyPositioned { onExtraContentPositionChanged(it.positionInRoot()) },
    ) {}
}

/**
 * The matrix signs over the road ahead, the sign of the user's lane pulsing; it stops pulsing (the
 * lane index is reset) a while after the lane changed.
 */
@Composable
internal fun ParkingPinOverlay(
    onExtraContentPositionChanged: (Offset) -> Any?,
    signalViewModel: SignalViewModel,
    paddingTop: Dp,
    currentTopContent: AppTopContentViewModel.ObservableScope,
    currentLane: Int?,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingTop)
            .onGloballyPositioned { onExtraContentPositionChanged(it.positionInRoot()) },
    ) {
        // The gantry is rebuilt from the portal model on each composition. A null currentLane is
        // passed as -1.
        VmsPortal(
            Modifier,
            VmsUiState.Visible(VmsUiState.Gantry(currentTopContent.vmsPortal.model.portal.toList())),
            { DebugActions(signalViewModel, 2)() },
            currentLane ?: -1,
        )
    }
}
