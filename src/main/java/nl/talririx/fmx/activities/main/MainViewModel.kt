package nl.talririx.fmx.activities.main

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.compose.runtime.mutableIntStateOf
import androidx.datastore.core.DataStore
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.featureflags.FeatureAccessChecker
import app.route.AppRouteService
import caltavio.ActionDispatcher
import caltavio.DispatchLambda
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.busUpdated
import app.featureflags.FeatureFlagsImpl
import app.location4.AppLocationService
import app.ui.components.Banner
import app.location.cache.LocationCache
import app.lookup.NavigationDestinationsSource
import app.main.ui.exitDialogPreferenceCoroutine
import app.main.ui.searchDestinationsCoroutine
import app.modules.FeatureModule
import app.util.dpToPxInt
import app.preferences.PreferencesRepository
import app.preferences2.Preference
import app.preferences2.dataStore
import app.route2.TalririxRoute as Route
import app.route2.TalririxRoute
import app.routing.NavigationDirection
import app.valmelix.data.BriviNoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import di.ColorScheme
import java.util.LinkedList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.eta.EtaShareHelper
import app.location.ActionRunner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow.combine.AppTopContentViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melsavik.MelsaVikState
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.enums.MapLibreStyle
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource

/**
 * State of the main screen: which screen the bottom sheet shows (shared through [MainStateStore]
 * with the screens that open the parking details), the map or dashboard tab, the destinations of
 * the search sheet, the route being planned and the flags the Compose parts of the screen observe.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val app: Application,
    private val navigationDestinationsSource: NavigationDestinationsSource,
    val locationService: AppLocationService,
    val proStatusProvider: FeatureAccessChecker,
    val preferencesRepository: PreferencesRepository,
    val banner: Banner,
    val briviNoStore: BriviNoRepository,
    val featureFlags: FeatureFlagsImpl,
) : ViewModel() {

    // The map screen's buttons: the visibility each was last animated to and its running
    // animation (ButtonAnimationsCoroutine animates a button only when its target changes).
    var mIsTripRecordingVisible = false
    var mIsTripRecordingAnimation: SpringAnimation? = null
    var mFilterFabIsVisible = false
    var mFilterFabIsVisibleAnimation: SpringAnimation? = null
    var mRatioIsVisible = false
    var animator: SpringAnimation? = null
    var mMicrophoneButtonIsVisible = false
    var mMicrophoneButtonVisibilityAnimation: SpringAnimation? = null
    var mSideButtonIsVisible = false
    var mSideButtonAnimation: SpringAnimation? = null
    var mShouldBeVisible = false
    var mShouldBeVisibleAnimator: SpringAnimation? = null
    var mFabComposeViewIsVisible = false
    var mFabComposeViewAnimation: SpringAnimation? = null

    /** What the bottom sheet shows. */
    sealed class ScreenSize {
        object Idle : ScreenSize()
        object Overview : ScreenSize()
        object Favorites : ScreenSize()
        /** The route options to a destination. */
        object Closed : ScreenSize()
        /** Navigating a route. */
        object Route2 : ScreenSize()
        /** The parking details, entered from [source]. */
        data class Detail(val source: ParkingEntrySource, val destination: ParkingDestinations?) : ScreenSize()
    }

    enum class TabTarget { DASHBOARD, MAP }

    /**
     * How the top content sits on the screen: floating over the map on the map tab, docked and
     * expanded over the list on the dashboard tab.
     */
    sealed class OverlayMode {
        object Initial : OverlayMode()
        sealed class Floating : OverlayMode()
        sealed class Expanded : OverlayMode()
        sealed class Docked : Expanded()
        object MapOverlay : Floating()
        object ListOverlay : Docked()
    }

    enum class MainScreenRoute { Map, Overview, Route }

    /** Whether the map is on screen (its view runs) or the dashboard covers it (the map stops, following the user). */
    enum class MapMode { Map, Dashboard }

    /** Whether the destination sheet's quick actions are toggled open. */
    sealed class Mode {
        object Default : Mode()
        object Toggled : Mode()
    }

    sealed class UiAction {
        object ButtonTapped : UiAction()
    }

    enum class DestinationUpdate { NONE, HOME_ADDED, WORK_ADDED, HOME_EDITED, WORK_EDITED }

    enum class RouteRequestStatus { WAITING_FOR_GPS, CALCULATING_ROUTES, SUCCESS, ERROR_NO_ROUTES, ERROR_NO_GPS, ERROR_UNKNOWN }

    /** The route options being requested for the selected destination. */
    data class RoutesState(val status: RouteRequestStatus, val routes: List<TalririxRoute>?) {
        /** The status, as the route overview's handler (ReportActionHandler) reads it. */
        val state: RouteRequestStatus get() = status
    }

    class RouteAlternatives(val routes: ArrayList<TalririxRoute>)

    class HeaderMetrics {
        val height = mutableIntStateOf(0)

        /** The measured height in px. */
        fun height(): Int = height.intValue
    }

    class SheetUiState {
        val isOpen = MutableStateFlow(false)
    }

    val application: Application get() = app
    val context: Context get() = app

    /** The ETA-sharing manager of the process, made on first use (ActionRunner kind 4). */
    val etaSharing: Lazy<EtaShareHelper> = lazy { ActionRunner(this, 4)() as EtaShareHelper }

    /** Sharing was switched on or off: the destination list shows it again. */
    fun onEtaSharingToggled() = refresh()

    // ---- screens

    /** The screen shown; other screens switch it through [MainStateStore]. */
    @JvmField val screenSize: StateFlow<ScreenSize> = MainStateStore.instance.value
        .map { it as? ScreenSize ?: ScreenSize.Idle }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenSize.Idle)
    val screenState: StateFlow<ScreenSize> get() = screenSize
    val mainScreenSizeState: StateFlow<ScreenSize> get() = screenSize
    val currentScreenSize: StateFlow<ScreenSize> get() = screenSize

    /** Screen shown before the current one; [MainViewModelStateCollector] keeps it. */
    var lastScreenSize: ScreenSize? = null
    val screenSizeHistory = LinkedList<ScreenSize?>()
    val screenHistory: LinkedList<ScreenSize?> get() = screenSizeHistory

    fun setScreenSize(size: ScreenSize) {
        viewModelScope.launch { MainStateStore.instance.send(size) }
    }

    fun changeScreenSize(size: ScreenSize) = setScreenSize(size)

    fun updateScreenSize(size: ScreenSize) = setScreenSize(size)

    fun popScreenHistory() {
        screenSizeHistory.pollFirst()
    }

    private val _tab = MutableStateFlow<TabTarget?>(null)
    val tab: StateFlow<TabTarget?> = _tab.asStateFlow()
    /** The tab, for the menu button that switches between map and list. */
    val fabVisible: LiveData<TabTarget?> = _tab.asLiveData()

    fun setTab(target: TabTarget, fromSettings: Boolean) {
        _tab.value = target
        if (!fromSettings) viewModelScope.launch { settings.mode.save(if (target == TabTarget.DASHBOARD) 0 else 1) }
    }

    fun selectTab(target: TabTarget, fromSettings: Boolean) = setTab(target, fromSettings)

    /** [setTab] as the Java click handlers call it (ClickHandler, ConditionalAction). */
    fun showScreen(target: TabTarget, fromSettings: Boolean) = setTab(target, fromSettings)

    /** Where the main screen opens: 0 the dashboard, 1 the map. */
    class Settings(store: DataStore<Preferences>) {
        val mode = Preference(store, intPreferencesKey("pref_main_screen_mode"), 1)
    }

    val settings = Settings(app.dataStore)

    @JvmField val overlayMode = MutableStateFlow<OverlayMode>(OverlayMode.Initial)

    /** The top bar's latest state (its onStateChange); MainActivity refreshes the fullscreen state on each. */
    val topFlow = MutableStateFlow<AppTopContentViewModel.ObservableScope?>(null)

    /** The top bar's item as the dashboard reads it (its background follows a hidden bar). */
    class AppTopContentState(val item: AppTopContentViewModel.AppTopItem)

    /** Hidden until the top bar reports a state, and while that state shows nothing (Close). */
    val appTopContentState: StateFlow<AppTopContentState> = topFlow.map {
        AppTopContentState(if (it == null || it.topState is AppTopContentViewModel.TopState.Close) AppTopContentViewModel.AppTopItem.Hidden else AppTopContentViewModel.AppTopItem.NoItem)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, AppTopContentState(AppTopContentViewModel.AppTopItem.Hidden))

    private val _currentMainScreenRoute = MutableStateFlow(MainScreenRoute.Map)
    val currentMainScreenRoute: StateFlow<MainScreenRoute> = _currentMainScreenRoute.asStateFlow()

    fun setMainScreenRoute(route: MainScreenRoute) {
        _currentMainScreenRoute.value = route
    }

    val mode = MutableStateFlow<Mode>(Mode.Default)

    fun changeNewState(newMode: Mode) {
        mode.value = newMode
    }

    // ---- bottom sheet and map layout

    val bottomSheetSlideOffset = MutableLiveData(0f)
    val mapBottomPadding = MutableLiveData(0)
    val mapPaddingOffset = MutableLiveData(0)
    val mapCenterOffset = MutableLiveData(0)
    val routeOverviewPeek = MutableLiveData(0)
    val sheetOffset = MutableLiveData(0)
    @JvmField val topInset = MutableLiveData(0)
    val contentHeight = MutableLiveData(0)
    val bottomSheetHeight = MutableLiveData(0)
    @JvmField
    val bottomControlsMargin = MutableLiveData(0)
    val isCollapsedBottomSheet = MutableStateFlow(false)
    val isSearchBottomSheetAvailable = MutableLiveData(true)
    val canControlMainSheet = MutableLiveData(true)
    val bottomSheetStateLocked = MutableStateFlow(false)
    val bottomSheetMayCollapse = MutableStateFlow(true)
    val bottomOverlayVisible = MutableStateFlow(false)
    val sheetUiState = SheetUiState()
    private val headerMetrics = HeaderMetrics()

    fun headerMetrics(): HeaderMetrics = headerMetrics

    /** The space the sheet takes at the bottom (px), as the list spacers read it. */
    val bottomPadding: LiveData<Int> get() = mapBottomPadding
    private val bottomBarMetrics = HeaderMetrics()

    /** The bottom bar's measured height, kept like [headerMetrics]. */
    fun bottomBar(): HeaderMetrics = bottomBarMetrics

    /**
     * The dashboard smiley's offset from the bottom (px): the space the sheet takes, at least the
     * 60 dp that the smiley overlaps it, so its padding never turns negative.
     */
    val secondarySignal: StateFlow<Int> = mapBottomPadding.asFlow()
        .map { maxOf(it, 60.dpToPxInt()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 60.dpToPxInt())

    /** Whether the "ready for take off" line shows under the dashboard smiley (the preference of that name). */
    val ratingJob: StateFlow<Boolean> = preferencesRepository.readyForTakeOff.flow
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Last time the dashboard was told that the sheet opened over the map. */
    var defaultZoomLevelOnStop = 0L

    private val _selectedItem = MutableLiveData<Any?>(null)
    val selectedItem: LiveData<Any?> = _selectedItem
    val activeItem = MutableStateFlow<Any?>(null)

    fun selectItem(item: Any?) {
        _selectedItem.value = item
    }

    fun clearSelectedItem() = selectItem(null)

    fun setActiveItem(item: Any?) {
        activeItem.value = item
    }

    val selectedReport = MutableLiveData<Any?>(null)

    fun setSelectedReport(report: Any?) {
        selectedReport.value = report
    }

    private val _zoomToMyPosition = MutableLiveData(true)
    val zoomFlow: LiveData<Boolean> = _zoomToMyPosition

    fun setZoomToMyPosition(zoom: Boolean) {
        _zoomToMyPosition.value = zoom
    }

    /** Asks the map to move the camera to the user again. */
    fun refreshCamera() {
        _zoomToMyPosition.value = _zoomToMyPosition.value ?: true
    }

    val isUserInteractingWithMap = MutableLiveData(false)
    val mapFlag = MutableStateFlow(false)
    val rateFlow = MutableStateFlow(false)
    @JvmField
    val reportProgressVisible = MutableStateFlow(false)

    fun onRouteEvent(event: RouteEvent) {
        pendingRouteEvent.value = event
    }

    val pendingRouteEvent = MutableLiveData<RouteEvent?>(null)

    fun onUiAction(action: UiAction) {
        when (action) {
            UiAction.ButtonTapped -> sheetUiState.isOpen.value = !sheetUiState.isOpen.value
        }
    }

    // ---- what the Compose parts show

    @JvmField val speedVisible = MutableStateFlow(true)
    @JvmField val showCurrentRoad = MutableStateFlow(true)
    @JvmField val showAddress = MutableStateFlow(false)
    @JvmField val mainMapVisible = MutableStateFlow(true)
    @JvmField val addressSpeedVisible = MutableStateFlow(true)
    @JvmField val colorScheme = MutableStateFlow<ColorScheme?>(null)
    @JvmField val showAttribution = MutableStateFlow(false)
    /** The attribution sheet; dismissing it closes it. */
    val isDialogVisible: MutableStateFlow<Boolean> get() = showAttribution
    /** The top bar (alerts, ratings, messages) shows; nothing hides it yet. */
    @JvmField val canUseMessageRegion = MutableLiveData(true)
    @JvmField val showReportButton = MutableLiveData(true)
    @JvmField val showDestinationReachedDialog = MutableStateFlow(false)
    /** Set when the parking screen should open the payment methods once it shows. */
    var shouldOpenPaymentMethodManagement = false
    @JvmField val testMeisterVisible = MutableStateFlow(false)
    val testMeisterStateFlow: StateFlow<Boolean> get() = testMeisterVisible
    @JvmField val contentState = MutableStateFlow<Any?>(null)
    val colors = MutableLiveData<Any?>(null)
    val themeColors: MutableLiveData<Any?> get() = colors
    val flagState = MutableStateFlow(false)
    val deviceSystemPreferencesPopup = MutableStateFlow(false)
    val visibilityFlow = MutableStateFlow(false)
    /** [visibilityFlow] as the visibility callback (MultiActionFunction kind 10) sets it before [refresh]. */
    val isVisible: MutableStateFlow<Boolean> get() = visibilityFlow
    val reportMenuVisible = MutableLiveData(false)
    val leftAnimator = MutableStateFlow(true)
    /** The signed-in account, for the login/logout entry of the menu button. */
    val middleAnimator = MutableStateFlow<UserAccountFM?>(null)

    @JvmField val showExitDialog = MutableStateFlow(false)
    /** The exit sheet; dismissing it closes it. */
    val sheetFlag: MutableStateFlow<Boolean> get() = showExitDialog
    /** Non-null while the exit sheet asks whether to stop the route or close the app. */
    @JvmField val exitDialogState = MutableStateFlow<Boolean?>(null)
    @JvmField val exitDialogDismissBlocked = MutableStateFlow(false)
    /** The last touch position on the main screen (ToolbarEventHandler kind 6 posts it). */
    val touchOffset = MutableLiveData<androidx.compose.ui.geometry.Offset>()

    @JvmField val pendingFmTwoUpdate = MutableStateFlow<BleDeviceUpdate?>(null)
    @JvmField val pendingFmOneUpdate = MutableStateFlow<BleDeviceUpdate?>(null)
    val pendingWhatsNew = MutableStateFlow<FeatureModule?>(null)
    val proExpiredFlow = MutableStateFlow(false)
    val internalUserData = MutableLiveData(false)
    @JvmField val vmsPortalData = MutableLiveData<Any?>(null)

    fun setReportFlowActive(active: Boolean) {
        showReportButton.value = !active
        reportMenuVisible.value = active
    }

    fun showTestMeister() {
        testMeisterVisible.value = true
    }

    /** Stores whether the exit sheet is asked again before closing the app. */
    suspend fun addLicensePlateScreenContent(confirmExit: Boolean) = exitDialogPreferenceCoroutine(this, confirmExit)

    // ---- destinations

    val destinationRepository = DefaultDestinationRepository(app)
    val repository: DefaultDestinationRepository get() = destinationRepository
    val database: DefaultDestinationRepository get() = destinationRepository

    fun destinationRepository() = destinationRepository.destinationDao

    /** Search results; null while there is no query. */
    var destinations: List<Destination>? = null
    var isSearching = false
    val searchQuery = MutableLiveData("")
    private val _destinationList = MutableLiveData<List<Destination>>(emptyList())
    val destinationList: LiveData<List<Destination>> = _destinationList
    private val _destinationCount = MutableLiveData(0)
    val destinationCount: LiveData<Int> = _destinationCount
    private var recentDestinations: List<Destination> = emptyList()
    private var searchJob: Job? = null

    var homeDestination: Destination? = null
    var workDestination: Destination? = null
    var selectedDestination: Destination? = null
    val mutableCurrentDestination = MutableLiveData<Destination?>(null)
    val currentDestination: LiveData<Destination?> get() = mutableCurrentDestination
    val resolvedDestination = MutableLiveData<Destination?>(null)
    val destinationUpdate = MutableLiveData(DestinationUpdate.NONE)

    /** Shows the search results, or the saved destinations while there is no query. */
    fun refresh() {
        _destinationList.postValue(destinations ?: recentDestinations)
    }

    fun refreshDestinationList() = refresh()

    fun refreshDestinationCount() {
        _destinationCount.postValue(recentDestinations.size)
    }

    suspend fun reloadDestinations() {
        recentDestinations = getBottomsheetContent(this)
    }

    fun refreshDestinations() {
        viewModelScope.launch {
            reloadDestinations()
            refreshDestinationList()
            refreshDestinationCount()
        }
    }

    fun refreshHomeAndWork() {
        viewModelScope.launch {
            homeDestination = destinationRepository.getLatestByGroup(DestinationGroup.HOME.databaseEnum)
            workDestination = destinationRepository.getLatestByGroup(DestinationGroup.WORK.databaseEnum)
        }
    }

    /** Makes the current destination the home or work address. */
    fun selectDestinationGroup(group: DestinationGroup) {
        val destination = mutableCurrentDestination.value ?: return
        val update = when {
            group == DestinationGroup.HOME && homeDestination == null -> DestinationUpdate.HOME_ADDED
            group == DestinationGroup.HOME -> DestinationUpdate.HOME_EDITED
            workDestination == null -> DestinationUpdate.WORK_ADDED
            else -> DestinationUpdate.WORK_EDITED
        }
        destination.destinationGroupEnum = group.databaseEnum
        destinationRepository.update(destination)
        destinationUpdate.value = update
        mutableCurrentDestination.value = destination
        viewModelScope.launch {
            homeDestination = destinationRepository.getLatestByGroup(DestinationGroup.HOME.databaseEnum)
            workDestination = destinationRepository.getLatestByGroup(DestinationGroup.WORK.databaseEnum)
            refreshDestinations()
        }
    }

    /** Saves the current destination as a favorite, or makes it an ordinary one again. */
    fun toggleFavorite() {
        val destination = mutableCurrentDestination.value ?: return
        destination.destinationGroupEnum =
            if (destination.isFavorite()) DestinationGroup.OTHER.databaseEnum else DestinationGroup.FAVORITES.databaseEnum
        destinationRepository.update(destination)
        mutableCurrentDestination.value = destination
        refreshDestinations()
    }

    // ---- routes

    var routes: ArrayList<TalririxRoute> = ArrayList()
    val routeOptions = MutableLiveData<List<TalririxRoute>>(emptyList())
    val routesState = MutableLiveData<RoutesState?>(null)
    val routeAlternatives = MutableLiveData<RouteAlternatives?>(null)
    @JvmField val selectedRoute = MutableLiveData<Route?>(null)
    /** The route being driven, null without one. */
    val routeState = MutableStateFlow<TalririxRoute?>(null)
    val routeLiveData: LiveData<TalririxRoute?> = routeState.asLiveData()

    /** The active route as the dashboard reads it. */
    val route: LiveData<TalririxRoute?> get() = routeLiveData

    /** The top inset (status bar) as the dashboard reads it: it pads its content by this value. */
    val navigationBarVisible: LiveData<Int> get() = topInset

    /** The app top content's height in px (AppTopContent's onSizeChanged writes contentHeight): the dashboard's header padding. */
    val navigationHeight: LiveData<Int> get() = contentHeight
    val isNavigationActive: StateFlow<Boolean> =
        routeState.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    var suggestedRoute: TalririxRoute? = null

    /** The route being driven (routeState under the name the map's trace refresh reads). */
    val currentRoute: StateFlow<TalririxRoute?> get() = routeState

    /** The route being driven, as the map's day/night refresh (CallbackHandler kind 10) reads it. */
    val activeRoute: StateFlow<TalririxRoute?> get() = routeState

    /** The route bus's route, as its handler (caltavio.ActionDispatcher kind 5) reads and posts it; routeState follows each value set. */
    val talririxRoute: MutableLiveData<TalririxRoute?> = object : MutableLiveData<TalririxRoute?>(null) {
        override fun setValue(value: TalririxRoute?) {
            super.setValue(value)
            routeState.value = value
        }
    }

    /** The route picked to drive (selectedRoute), which the route bus's handler clears when the route ends. */
    val currentPage: MutableLiveData<Route?> get() = selectedRoute

    /** A route came from the route service: the overview's request (its status and options) is done. */
    fun onRouteUpdated() = clearRouteState()

    /** The MapLibre turn instruction to show, null when there is none or directions are off (caltavio.DispatchLambda kind 7). */
    val navigationDirection = MutableLiveData<NavigationDirection<*, *, *>?>(null)

    /** The user's speed in km/h from the last location (caltavio.ActionHandler kind 9). */
    val speedState = MutableStateFlow(0)

    /** The last location handed on from the location source (ProPricingCallbacks kind 6). */
    val locationFlow = MutableStateFlow<Location?>(null)
    /** The route overview opens when a destination is picked. */
    var overviewEnabled = true

    /** Asks the route options from the user's location to [destination]. */
    fun requestRoute(destination: Destination, source: RouteRequestSource, showOverview: Boolean) {
        val target = destination.location
        val userLocation = LocationCache.lastLocation
        if (userLocation == null || target == null) {
            routesState.value = RoutesState(RouteRequestStatus.WAITING_FOR_GPS, null)
            return
        }
        selectedDestination = destination
        mutableCurrentDestination.value = destination
        if (showOverview) setScreenSize(ScreenSize.Closed)
        viewModelScope.launch { requestRoutesForDestination(destination, userLocation, target, source) }
    }

    /** Starts driving [route]: the route service guides it. */
    fun applyRoute(route: Route) {
        selectedRoute.value = route
        setScreenSize(ScreenSize.Route2)
        AppRouteService.getInstance(app).startRoute(route)
    }

    fun clearRouteState() {
        routesState.value = null
        routeOptions.value = emptyList()
        routeAlternatives.value = null
    }

    fun stopRoute() {
        routeState.value = null
        selectedRoute.value = null
        clearRouteState()
        setScreenSize(ScreenSize.Idle)
    }

    val melsaVikState = MutableStateFlow<MelsaVikState?>(null)

    fun updateMelsaVikState(state: MelsaVikState) {
        melsaVikState.value = state
    }

    fun resetMelsaVik() {
        melsaVikState.value = null
        suggestedRoute = null
    }

    // ---- the map (MapFragment)

    /** What the map shows besides the user and the route. */
    sealed class State {
        object Idle : State()
        object Default : State()
        object Loading : State()
        /** No reports or alerts on the map. */
        object Empty : State()
        /** The parking zones, entered from [source]. */
        data class PARKING(val source: ParkingEntrySource) : State() {
            /** The entry source under the name the parking sheet reads when it copies it into its Main destination. */
            val parking: ParkingEntrySource get() = source
        }
    }

    /** What the map highlights: a position to zoom to, the background tiles and the route type picked. */
    data class MapState(
        val highlightPosition: Location? = null,
        val backgroundTileStyle: MapLibreStyle? = null,
        val selectedRouteType: Int? = null,
    )

    val state = MutableStateFlow<State>(State.Idle)
    val stateStack = LinkedList<State?>()

    fun setState(newState: State) {
        stateStack.push(state.value)
        state.value = newState
    }

    /** [state] under the name the parking sheet's Main destination (ParkingNavGraphEntry) reads. */
    val mainState: StateFlow<State> get() = state

    /** The parking sheet collapses on a true value: the map's touch flash (InteractionFlashCoroutine). */
    val collapseEvent: LiveData<Boolean> get() = isUserInteractingWithMap

    /** Whether the parking sheet shows: while the main map does. */
    val sheetToggle: StateFlow<Boolean> get() = mainMapVisible

    /** The parking sheet's Main destination opened: the route suggestion is cleared ([resetMelsaVik]). */
    fun reset() = resetMelsaVik()

    val mapStateSource = MutableStateFlow(MapState())

    /** Has the map draw its state again. */
    fun update() {
        mapStateSource.value = mapStateSource.value.copy()
        refreshCamera()
    }

    /** Targets the camera shows together. */
    val cameraFlow = MutableSharedFlow<List<Target>>(extraBufferCapacity = 1)
    /** Whether the traffic (congestion) layer shows. */
    val trafficFlow = MutableStateFlow(true)
    val mapOverlayActive = MutableLiveData(false)
    val overlayFlag: LiveData<Boolean> get() = mapOverlayActive
    val pinFlow: LiveData<Destination?> get() = mutableCurrentDestination
    val routeFlow: LiveData<TalririxRoute?> get() = routeLiveData
    val sheetFlow: LiveData<Int> get() = mapBottomPadding
    val regionFlow = MutableLiveData<Int>()
    /** The selected icon, and the one selected before it (a new selection keeps the previous one). */
    val selectedIcons = MutableLiveData<Int>()
    val selectedIconHome = MutableLiveData<Int>()
    val speedCamFlow = MutableLiveData(true)
    val matrixFlow: LiveData<Any?> get() = vmsPortalData
    val signsFlow = MutableLiveData<Any?>()
    val alertFlow = MutableLiveData<Any?>()
    val driveFlow = MutableLiveData<DriveState>()
    /** Fires when the map's labels change (language, units). */
    val eventFlow = MutableLiveData<Any?>()
    val isFollowingUser = MutableLiveData(true)

    /** A switch's on/off state, posted by its listener (ValueDispatcher kind 8); off at first. */
    val switchState = MutableLiveData(false)

    /** The route bus (the route driven, caltavio.ActionDispatcher kind 5) and the turn instructions (caltavio.DispatchLambda kind 7), followed while the screen lives. */
    private val routeSubscriptions = listOf(
        busUpdated.observe(ActionDispatcher(this, 5)),
        NavigationBus.busNewDirection().observe(DispatchLambda(this, 7)),
    )

    override fun onCleared() = routeSubscriptions.forEach { it.unsubscribe() }

    companion object {
        /** Searches for [query] after a pause in typing; a newer query cancels the older search. */
        @JvmStatic
        fun updateSearchQuery(viewModel: MainViewModel, query: String) {
            viewModel.searchQuery.value = query
            startSearch(viewModel, query)
        }

        @JvmStatic
        fun startSearch(viewModel: MainViewModel, query: String) {
            viewModel.searchJob?.cancel()
            viewModel.isSearching = query.isNotBlank()
            viewModel.searchJob = viewModel.viewModelScope.launch {
                searchDestinationsCoroutine(query, viewModel.navigationDestinationsSource, viewModel)
            }
        }

        /** Home and work first, then the other saved destinations, newest first. */
        @JvmStatic
        suspend fun getBottomsheetContent(viewModel: MainViewModel): List<Destination> = withContext(Dispatchers.IO) {
            val dao = viewModel.destinationRepository.destinationDao
            val content = ArrayList<Destination>()
            viewModel.homeDestination?.let(content::add)
            viewModel.workDestination?.let(content::add)
            content.addAll(dao.getDestinationsByGroup(DestinationGroup.FAVORITES.databaseEnum))
            content.addAll(dao.getDestinationsByGroup(DestinationGroup.OTHER.databaseEnum))
            content
        }

        /** Shows, once, that the user is in a Pro trial period. */
        @JvmStatic
        suspend fun showProPeriodToast(viewModel: MainViewModel) {
            delay(1000)
            if (viewModel.proStatusProvider.isAccessGranted(viewModel.app)) {
                viewModel.proExpiredFlow.value = false
            }
        }
    }
}
