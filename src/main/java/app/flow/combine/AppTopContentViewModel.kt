package app.flow.combine

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.guidance.LaneGuidanceItem
import app.guidance.LaneInfo2
import app.parking.notification.ParkingNotificationManager
import app.parking.notification.TopNotificationManager
import app.pro.pricing.DispatchingLambda
import app.vms.VmsPortalModel
import di.WarningLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.parking.domain.bus.bus4411Update

/**
 * State of the main screen's top bar: the notification it shows above the map (from the
 * [TopNotificationManager]), the parking notification (from the [ParkingNotificationManager]),
 * whether a route is being navigated (a navigation direction is known), the report ahead the
 * signal view shows, and the matrix signs over the road. [viewState] folds them into the one
 * [ObservableScope] the top bar's composables draw.
 */
class AppTopContentViewModel(application: Application) : AndroidViewModel(application) {

    val context: Context get() = getApplication()

    /** What the top notification area shows. */
    sealed class TopState {
        object Close : TopState()
        /** A full-screen overlay covers the top bar; the parking notification hides. */
        object FullOverlay : TopState()
        object TrafficJam : TopState()
        object Accident : TopState()
        object SpeedCamera : TopState()
        data class Notification(val notification: TopNotificationManager.TopNotification) : TopState()
    }

    sealed class ContentMode {
        object Default : ContentMode()
        /** A route is navigated: the navigation instruction shows under the top bar. */
        object Navigation : ContentMode()
    }

    sealed class ExtraContentState {
        object Hidden : ExtraContentState()
        data class Visible(val direction: MapLibreNavigationDirection) : ExtraContentState()
    }

    /** What the traffic-light (VRI) box shows: nothing, the lanes as they are, the lanes with the
     *  straight-ahead one active, the lanes with the route's lane guidance, or the lanes for one direction. */
    sealed class VriState {
        object Empty : VriState()
        data class DefaultState(val lanes: List<LaneInfo2?>) : VriState()
        data class StraightActiveState(val lanes: List<LaneInfo2?>) : VriState()
        data class WithLaneGuidanceState(val lanes: List<LaneInfo2?>, val laneGuidance: List<LaneGuidanceItem>) : VriState()
        data class ByDirectionState(val lanes: List<LaneInfo2?>, val direction: MapLibreNavigationDirection) : VriState()
    }

    /** The matrix signs over the road ahead, [VmsPortalModel.EMPTY] when there are none. */
    data class VmsPortalState(val model: VmsPortalModel = VmsPortalModel.EMPTY)

    /** Everything the top bar draws, in one value. */
    data class ObservableScope(
        val topState: TopState = TopState.Close,
        val requiresContextUpdate: Boolean = false,
        val contentMode: ContentMode = ContentMode.Default,
        val parkingState: ParkingNotificationManager.ParkingNotificationState = ParkingNotificationManager.ParkingNotificationState.NoParking,
        val extraContentState: ExtraContentState = ExtraContentState.Hidden,
        val vmsPortal: VmsPortalState = VmsPortalState(),
        val navigationDirection: MapLibreNavigationDirection? = null,
    )

    /** The items of the top bar's message area. */
    sealed class AppTopItem {
        object Hidden : AppTopItem()
        object Loading : AppTopItem()
        object NoItem : AppTopItem()
        object Empty : AppTopItem()
        data class DetailItem(val title: String) : AppTopItem()
        data class DividerItem(val dividerStyle: Int) : AppTopItem()
        data class DataWarningItem(val level: WarningLevel) : AppTopItem()
    }

    /** Whether the top bar is shown at all. */
    sealed class UiState {
        object Hidden : UiState()
        data class Visible(val scope: ObservableScope) : UiState()
    }

    /** The parking notification of the top bar. */
    val parkingNotificationManager = ParkingNotificationManager(context)
    val topNotificationManager = MutableStateFlow(parkingNotificationManager)

    /** The other top notifications (speed, data and GPS warnings, reported reports ...). */
    val notificationManagerFlow by lazy { MutableStateFlow(TopNotificationManager(context)) }
    val notificationManagerState: StateFlow<TopNotificationManager> get() = notificationManagerFlow

    /** The report ahead the signal view shows, as the top bar last drew it. */
    val latestSignal = MutableStateFlow<SignalViewModel.SignalModel?>(null)

    /** The rating of a report, while the user is asked to rate one. */
    val rateModelState = MutableStateFlow<SignalViewModel.RateModel?>(null)

    /** The next instruction of the route navigated, null when no route is navigated. */
    val navigationDirection = MutableStateFlow<MapLibreNavigationDirection?>(null)
    val navigationDirectionState: MutableStateFlow<MapLibreNavigationDirection?> get() = navigationDirection

    /**
     * The navigation's state code; 7 (stopped) clears the direction after the banner has shown
     * (NavigationDirectionCollector).
     */
    val navigationState = MutableStateFlow(0)

    val vmsPortal = MutableStateFlow(VmsPortalState())
    private val contextUpdateRequired = MutableStateFlow(false)

    val showExtraContent: StateFlow<Boolean> = navigationDirection.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The matrix signs show only while no route is navigated. */
    val showEndParkingContent: StateFlow<Boolean> = navigationDirection.map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val viewState: StateFlow<ObservableScope> = combine(
        notificationManagerFlow.value.notifications,
        latestSignal,
        parkingNotificationManager.state,
        navigationDirection,
        combine(vmsPortal, contextUpdateRequired) { portal, update -> portal to update },
    ) { notification, signal, parking, direction, (portal, update) ->
        ObservableScope(
            topState = when {
                signal?.originalReport is TrafficJam -> TopState.TrafficJam
                signal?.originalReport is Incident -> TopState.Accident
                signal?.originalReport is SpeedCam -> TopState.SpeedCamera
                notification is TopNotificationManager.TopNotification.NoNotification -> TopState.Close
                else -> TopState.Notification(notification)
            },
            requiresContextUpdate = update,
            contentMode = if (direction != null) ContentMode.Navigation else ContentMode.Default,
            parkingState = parking,
            extraContentState = direction?.let { ExtraContentState.Visible(it) } ?: ExtraContentState.Hidden,
            vmsPortal = portal,
            navigationDirection = direction,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ObservableScope())

    /** Each parking update (zone, running or stopped session) recomputes the parking notification. */
    private val parkingUpdates = bus4411Update.subscribe {
        parkingNotificationManager.parkingUpdate = it
        parkingNotificationManager.updateNotificationState()
    }

    /** Each direction of the route navigated (NavigationManager2) becomes the top bar's instruction (DispatchingLambda kind 10). */
    private val directionUpdates = NavigationBus.busNewDirection().observe(DispatchingLambda(this, 10))

    init {
        viewModelScope.launch { AppTopContentCollector(this@AppTopContentViewModel).run { invoke() } }
    }

    override fun onCleared() {
        parkingUpdates.unsubscribe()
        directionUpdates.unsubscribe()
    }

    /** A rating shown or answered; the parking notification waits while a rating shows. */
    fun onRateChanged(rate: SignalViewModel.RateModel?, signalViewModel: SignalViewModel) {
        rateModelState.value = rate
        if (rate == null) parkingNotificationManager.updateNotificationState()
    }

    /** The composition's context is there: the notification state is computed again with it. */
    fun onContextAvailable(context: Context) {
        contextUpdateRequired.value = false
        parkingNotificationManager.updateNotificationState()
    }

    /** The answer to the location permission asked from the top notification. */
    fun onPermissionResult(granted: Boolean) {
        notificationManagerFlow.value.locationPermissionState.value = !granted
    }
}
