/*
 * Shows a car search screen that, with an empty box, suggests the next calendar event, home, work,
 * a favorites entry and active destinations, and with text lists matches from the injected data
 * source. The search callbacks and the lifecycle observer write shared fields on the main thread
 * and call invalidate. onGetTemplate then rebuilds the whole template from those fields. On each
 * resume the observer reloads the suggestion data and keeps the template loading until three loads
 * report or a two-second timeout fires. Tapping a row goes through routeTo, which requests a route
 * or opens a preview and records the destination's usage.
 */
package app.car.screens

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import landeto.cits.sdk.core.utils.LocationInfo
import app.calendar.CalendarDao
import dagger.hilt.android.EntryPointAccessors
import app.lookup.NavigationDestinationsSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import car.maprenderer.MapRenderer
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.models.data.calendar.AppCalendarEvent
import nl.talririx.services.car.util.carIcon
import app.notification.PreferenceKeys
import app.location.cache.RoadWarningState
import routeservice.RouteServiceImpl
import app.suggest.SuggestDataProvider

/**
 * initialSearchText is put in the search box on every rebuild and, when not blank, is searched as
 * soon as the screen is built.
 */
class CarSearchScreen(
    carContext: CarContext, val mapRenderer: MapRenderer, val initialSearchText: String,
) : Screen(carContext) {

    /**
     * Main-thread scope for searches, the loading timeout and the home/work load; onPause cancels
     * its children, so pending results from these are dropped.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Typing and submitting both run the same search; overlapping searches are sorted out in
     * refreshSearchResults.
     */
    val searchCallback: SearchTemplate.SearchCallback = object : SearchTemplate.SearchCallback {
        override fun onSearchTextChanged(searchText: String) {
            refreshSearchResults(searchText)
        }

        override fun onSearchSubmitted(searchText: String) {
            refreshSearchResults(searchText)
        }
    }

    /**
     * Destination lookup backend taken from the application's Hilt graph through the
     * SuggestDataProvider entry point.
     */
    val searchRepository: NavigationDestinationsSource =
        EntryPointAccessors.fromApplication(carContext, SuggestDataProvider::class.java).getDataSource3()

    /**
     * Holds the results of the latest search that finished; it is cleared and refilled per result
     * and read by onGetTemplate.
     */
    val searchResults: ArrayList<Destination> = ArrayList()
    var home: Destination? = null
    var work: Destination? = null
    var favorites: List<Destination>? = null
    var calendarEvent: AppCalendarEvent? = null
    var searchText: String = ""
    /**
     * Starts true so the first template shows a spinner; it is set false by a finished search, by
     * checkReady, or in onGetTemplate once search results exist.
     */
    var loading: Boolean = true
    var searchJob: Job? = null
    /**
     * Set while a direct route request is pending so that further taps don't start another; it is
     * only reset in onResume.
     */
    var routeCalculating: Boolean = false

    /**
     * The observer is registered here so each onResume loads the suggestion data; a non-blank
     * initial text starts its search right away.
     */
    init {
        lifecycle.addObserver(LifecycleObserver())
        if (initialSearchText.isNotBlank()) {
            refreshSearchResults(initialSearchText)
        }
    }

    /**
     * Stale results are dropped by comparing text: searchText is set before the suspending call
     * and checked after it. Example: typing "am" then "ams" launches two searches; if the "am"
     * result returns after searchText became "ams", it is ignored and only the "ams" result fills
     * the list.
     */
    fun refreshSearchResults(textChange: String) {
        scope.launch {
            searchText = textChange
            loading = true
            val result = searchRepository.searchDestinations(textChange)
            if (searchText != textChange) return@launch
            // The list is cleared even when the search does not succeed, so the no-results message
            // shows instead of older results.
            searchResults.clear()
            result.onSuccess {
                searchResults.addAll(it)
            }
            loading = false
            invalidate()
        }
    }

    /** Opens a search screen for [text]; it runs the search as it starts and shows the text in its box. */
    fun searchFor(text: String) {
        (carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager).push(CarSearchScreen(carContext, mapRenderer, text))
    }

    /** Selecting a destination routes to it. */
    fun selectDestination(destination: Destination) = routeTo(destination)

    /**
     * If the road warning has been shown, a route is requested straight from the current fix;
     * otherwise a RoutePreviewScreen is pushed. In both cases, except the early return for a
     * missing location, the destination's usage count and last-used time are bumped afterwards.
     */
    fun routeTo(destination: Destination) {
        var currentLocation: Location?
        if (RoadWarningState.roadWarningShown) {
            currentLocation = LocationInfo.currentLocation
            val destinationLocation = destination.location
            // A route needs both a current fix and destination coordinates; returning here also
            // skips the usage update below.
            if (currentLocation == null || destinationLocation == null) {
                CarToast.makeText(carContext, R.string.error_location_unknown_aa, CarToast.LENGTH_LONG)
                    .show()
                return
            } else {
                // A second tap while a request is pending only shows a waiting toast, but the
                // usage update below still runs.
                if (routeCalculating) {
                    CarToast.makeText(carContext, R.string.info_destination_route_is_waiting, CarToast.LENGTH_LONG)
                        .show()
                } else {
                    routeCalculating = true
                    CarToast.makeText(
                        carContext, R.string.info_destination_route_is_calculating, CarToast.LENGTH_LONG
                    ).show()
                    val request = CalculateRouteRequest(
                        currentLocation.latitude,
                        currentLocation.longitude,
                        destinationLocation.latitude,
                        destinationLocation.longitude,
                        RouteRequestSource.ANDROID_AUTO,
                        locationToName = destination.locationName,
                        bearing = if (currentLocation.hasBearing()) currentLocation.bearing else null,
                    )
                    // The request carries the destination's id as an Int and asks for a single
                    // route with no alternatives.
                    request.destinationItemId = destination.destinationID.toInt()
                    request.alternativeRoute = false
                    with(RouteServiceImpl.getInstance(carContext)) {
                        requestRoute(
                            request,
                            RouteResultCallback(this@CarSearchScreen, destination),
                        )
                    }
                }
            }
        } else {
            (carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager).push(
                RoutePreviewScreen(
                    carContext, destination, mapRenderer
                )
            )
        }

        // This is a fire-and-forget update on a fresh IO scope that is not tied to this screen's
        // lifecycle; a destination that is missing from the database is left alone.
        val repository = DefaultDestinationRepository(carContext)
        val destinationId = destination.destinationID
        CoroutineScope(Dispatchers.IO).launch {
            repository.destinationDao.getDestinationById(destinationId)
                ?.let { dbDest ->
                    dbDest.usageCount = dbDest.usageCount + 1
                    dbDest.timeMillisec = System.currentTimeMillis()
                    repository.update(dbDest)
                }
        }

    }

    override fun onGetTemplate(): Template {
        val builder = SearchTemplate.Builder(searchCallback)
        builder.setSearchHint(carContext.getString(R.string.destination_search_placeholder))
        builder.setShowKeyboardByDefault(false)
        builder.setInitialSearchText(initialSearchText)
        builder.setHeaderAction(Action.BACK)
        val destinations = mutableListOf<Destination>()
        destinations.clear()

        val itemListBuilder = ItemList.Builder()
        itemListBuilder.setNoItemsMessage(carContext.getString(R.string.common_no_results))
        var count = 0
        // With a blank box the order is calendar event, home, work, favorites entry, then active
        // destinations, and search results are appended after them.
        if (searchText.isBlank()) {
            home?.let {
                destinations.add(it)
            }
            work?.let {
                destinations.add((it))
            }
            // Favorites are read with runBlocking on each rebuild, only to decide whether the
            // favorites entry appears.
            val favoriteDestinations = runBlocking {
                DestinationDatabase.getInstance(carContext).destinationDao()
                    .getDestinationsByGroup(DestinationGroup.FAVORITES.databaseEnum)
            }
            if (favoriteDestinations.isNotEmpty()) {
                // One empty Destination tagged with the favorites group stands in the list for all
                // favorites together.
                destinations.add(Destination().apply {
                    destinationGroupEnum = DestinationGroup.FAVORITES.databaseEnum
                })
            }
            // Active destinations that count as favorites are left out here.
            favorites?.let { favs ->
                destinations.addAll(favs.filter { !it.isFavorite })
            }


            // The calendar row goes straight into the builder, so it comes before every
            // destination row and takes one of the six slots through count.
            calendarEvent?.let {
                itemListBuilder.addItem(
                    Row.Builder().setTitle(it.title).setImage(
                        carIcon(
                            carContext, R.drawable.ic_calendar_aa
                        )
                    ).setOnClickListener(CalendarEventClick(this, it)).build()
                )

                count++
            }
        }


        // index starts at count so the calendar row counts toward the cap of six rows. Example:
        // with a calendar event, count is 1 and at most five destination rows follow; without one,
        // six follow.
        var index = count
        for (destination in searchResults) {
            destinations.add(destination)
        }

        for (destination in destinations) {
            if (index == 6) {
                break
            }
            index++
            if (destination.isHomeDestination) {
                itemListBuilder.addItem(
                    Row.Builder().setTitle(carContext.getString(R.string.common_home)).setImage(
                        carIcon(
                            carContext, R.drawable.ic_routes_home_aa
                        )
                    ).setOnClickListener { routeTo(destination) }.build()
                )
            } else if (destination.isWorkDestination) {
                itemListBuilder.addItem(
                    Row.Builder().setTitle(carContext.getString(R.string.common_work)).setImage(
                        carIcon(
                            carContext, R.drawable.ic_routes_work_aa
                        )
                    ).setOnClickListener { routeTo(destination) }.build()
                )
            } else if (destination.isFavorite) {
                itemListBuilder.addItem(
                    Row.Builder().setTitle(carContext.getString(R.string.favorites)).setImage(
                        carIcon(
                            carContext, R.drawable.ic_favorites_aa
                        )
                    ).setOnClickListener(FavoritesOpenListener(this)).build()
                )
            } else {
                // The title falls back from location name to details to the generic unknown text,
                // and the click is handled by DestinationClick.
                itemListBuilder.addItem(Row.Builder().setTitle(
                    when {
                        destination.locationName.isNotBlank() -> destination.locationName
                        destination.details.isNotBlank() -> destination.details
                        else -> carContext.getString(R.string.unknown)
                    }
                ).setOnClickListener(DestinationClick(this, destination)).build())
            }

        }

        // Search results on hand end the spinner even before the ready checks finish.
        if (searchText.isNotBlank() && destinations.isNotEmpty()) {
            loading = false
        }
        builder.setLoading(loading)

        // The list is attached only when loading is off, since a loading SearchTemplate may not
        // carry one.
        if (!loading) {
            builder.setItemList(itemListBuilder.build())
        }

        return builder.build()
    }

    /**
     * Reloads the suggestion data on each resume and counts finished loads in readyCount to end
     * the loading state.
     */
    inner class LifecycleObserver : DefaultLifecycleObserver {
        var readyCount = 0

        // Ends loading once recent destinations, home/work and the calendar event have loaded, or after the timeout
        fun checkReady() {
            // All callers run on the main thread. The timeout sets readyCount to 3 first, so its
            // call always passes the threshold. Once loading is false, later calls only raise the
            // count, and cancelling searchJob stops a pending timeout.
            if (++readyCount >= 3) {
                if (loading) {
                    loading = false
                    searchJob?.cancel()
                    invalidate()
                }
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            mapRenderer.mapController?.freeLook()
            // Each resume restarts the count and the spinner, so suggestions are reloaded every
            // time the screen returns.
            readyCount = 0
            loading = true
            // Two-second timeout: if the loads haven't all reported by then, loading ends with
            // whatever has arrived.
            searchJob = scope.launch {
                delay(2000)
                readyCount = 3
                checkReady()
            }
            val repository = DefaultDestinationRepository(carContext)
            // Runs on its own IO scope, so onPause doesn't cancel it; the result is handed back on
            // Main before the shared fields are touched.
            CoroutineScope(Dispatchers.IO).launch {
                val activeDestinations = repository.destinationDao.getActiveDestinations()
                withContext(Dispatchers.Main) {
                    favorites = activeDestinations
                    checkReady()
                }
            }

            scope.launch {
                DestinationDatabase.getInstance(carContext).destinationDao().apply {
                    home = getLatestByGroup(DestinationGroup.HOME.databaseEnum)
                    work = getLatestByGroup(DestinationGroup.WORK.databaseEnum)
                }
                checkReady()
            }

            // Looked up synchronously, so this reports before either of the two launched loads
            // can.
            calendarEvent = CalendarDao.findNextEvent(
                carContext,
                PreferenceKeys.linkedCalendars.get(carContext)
            )
            checkReady()
            // Clears the pending-route guard so a destination can be routed again after coming
            // back to this screen.
            routeCalculating = false
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            // Cancels searches, the timeout and the home/work load; the IO favorites load runs
            // outside this scope.
            scope.coroutineContext.cancelChildren()
        }

    }

}
