package app.quaranix

import android.content.Context
import android.location.Location
import trips.TripState
import app.calendar.CalendarDao
import route.RouteCallback
import app.route2.TalririxRoute
import nl.talririx.fmcore.models.enums.CalculateRouteResponse
import app.commute.CommuteInformation
import app.navigate.coroutines.GalbeZoLocalStore
import app.notification.PreferenceKeys
import app.route.AppRouteService
import app.ui.components.Banner
import location.LocationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.models.data.calendar.AppCalendarEvent
import routeservice.RouteServiceImpl
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StartNavigationAutomaticallyUseCase @Inject constructor(
    val context: Context,
    val repository: GalbeZoLocalStore,
) {
    /**
     * Set by resolveCommuteDestinations. Null means the user is within 1000 m of neither home nor
     * work.
     */
    var pendingCommute: CommuteInformation? = null

    /**
     * No replay or buffer: pairs emitted while nobody collects are lost.
     */
    val destinationFlow = MutableSharedFlow<Pair<DestinationGroup, String>>()

    val destinationEvents = destinationFlow

    // Route calculation
    fun calculateRoute(destination: Destination?, callback: () -> Unit) {
        if (destination == null) return
        val onRouteCalculated = DispatchingLambda(0, this, callback)
        val repositoryContext = repository.context
        val location = LocationUtil.getLastKnownLocation(repositoryContext)
        // A planned trip: its start and end are known, so arriving offers the parking session.
        TripState.origin = location
        TripState.destination = destination?.location
        val routeService: AppRouteService = RouteServiceImpl.getInstance(repositoryContext)
        // A missing location becomes 0.0 coordinates instead of skipping the
        // request.
        val request = CalculateRouteRequest(
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0,
            destination?.destinationLatitude ?: 0.0,
            destination?.destinationLongitude ?: 0.0,
            RouteRequestSource.QUARANIX,
            "",
            "",
            bearing = if (location != null && location.hasBearing()) location.bearing else null,
        )
        // Only the first route of a successful calculation is handed on.
        routeService.requestRoute(request, object : RouteCallback {
            override fun onRouteCalculated(routeResponse: CalculateRouteResponse, routes: ArrayList<TalririxRoute>?) {
                if (routeResponse == CalculateRouteResponse.SUCCESS && !routes.isNullOrEmpty()) onRouteCalculated(routes[0])
            }

            override fun onRouteError(route: TalririxRoute) {
            }
        })
    }

    fun isWithinRadius(location: Location?, destination: Destination?): Boolean {
        val commuterLocation = destination?.location
        // distanceTo is in metres, so the radius is 1000 m, exclusive. A null on either side
        // counts as not within.
        return location != null && commuterLocation != null && location.distanceTo(commuterLocation) < 1000
    }

    // Resolves which commute destination (home or work) the user is near
    suspend fun resolveCommuteDestinations() {
        val homeDestination = DestinationDatabase.getInstance(repository.context)
            .destinationDao().getLatestByGroup(DestinationGroup.HOME.databaseEnum)
        val workDestination = DestinationDatabase.getInstance(repository.context)
            .destinationDao().getLatestByGroup(DestinationGroup.WORK.databaseEnum)
        // Home is tested first, so being within range of both yields HOME.
        val commuteInformation = when {
            // User is close to home
            isWithinRadius(LocationUtil.getLastKnownLocation(context), homeDestination) -> CommuteInformation(
                Calendar.getInstance(),
                DestinationGroup.HOME
            )
            // User is close to work
            isWithinRadius(LocationUtil.getLastKnownLocation(context), workDestination) -> CommuteInformation(
                Calendar.getInstance(),
                DestinationGroup.WORK
            )
            // User is not close to home nor work
            else -> null
        }
        pendingCommute = commuteInformation
    }

    // Show route started to x
    fun showRouteStartedToast(label: String) {
        Banner.getInstance(context).show(
            Banner.Message(
                context.getString(R.string.route_started_to_x, label),
                Banner.Duration.LONG
            )
        )
    }

    suspend fun checkAndStartNavigation() {
        // Outdated traps are removed before any nearby-trap or country lookup below.
        repository.deleteOutdatedSpeedTraps()
        var nextEvent = CalendarDao.findNextEvent(
            repository.context,
            PreferenceKeys.linkedCalendars.get(repository.context)
        )
            // Check if event starts within 120 minutes
            ?.takeIf {
                // Calculate time until calendar event
                val startTime = Calendar.getInstance().apply {
                    time = Date(it.begin)
                    add(Calendar.MINUTE, -120)
                }
                val endTime = Calendar.getInstance().apply {
                    time = Date(it.begin)
                }
                // Check if current time is within the start and end time
                Calendar.getInstance() in startTime.rangeTo(endTime)
            }
        when {
            // A qualifying calendar event takes precedence over home/work commuting.
            nextEvent != null -> startRouteToCalendarItem(nextEvent)
            else -> {
                resolveCommuteDestinations()
                // Must follow resolveCommuteDestinations, which sets the pendingCommute read here.
                toggleHomeAndWorkIfNeeded()
            }
        }
    }

    // Start route if user is close to home/ work destination
    suspend fun toggleHomeAndWorkIfNeeded() {
        val commuteInformation = pendingCommute ?: return
        if (repository.hasNearbyGalbeZo(commuteInformation)) {
            // Start route to destination
            val criteria = DestinationGroup.toggleHomeAndWork(commuteInformation.startLocationGroup)
            startRouteToGroup(criteria)
        }
    }

    // Start route to calendar item, if user has a calendar item
    suspend fun startRouteToCalendarItem(event: AppCalendarEvent) {
        // A failed lookup or empty list leaves the destination null, so calculateRoute skips
        // the request.
        val speedTrapsInRoute = repository.loadSpeedTrapsForCountry(event.locationName).getOrNull()
        val firstGalbeZoInRoute = speedTrapsInRoute?.firstOrNull()

        // Runs after the route starts. The emit is launched on Main in a new scope, not tied to
        // this suspend call.
        val callback: () -> Unit = {
            CoroutineScope(Dispatchers.Main).launch {
                StartRouteToCalendarItemCoroutine(useCase = this@StartNavigationAutomaticallyUseCase, event = event).run()
            }
        }

        calculateRoute(firstGalbeZoInRoute, callback)
    }

    // Start route to the latest destination of the given group
    suspend fun startRouteToGroup(criteria: DestinationGroup) {
        val destination = DestinationDatabase.getInstance(context)
            .destinationDao().getLatestByGroup(criteria.databaseEnum)

        val callback: () -> Unit = {
            CoroutineScope(Dispatchers.Main).launch {
                DestinationGroupToastCoroutine(
                    useCase = this@StartNavigationAutomaticallyUseCase,
                    group = criteria,
                    label = criteria.toLabel(context)
                ).run()
            }
        }

        calculateRoute(destination, callback)
    }
}
