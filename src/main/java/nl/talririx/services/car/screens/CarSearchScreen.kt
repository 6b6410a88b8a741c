/*
 * Builds the car destination search: a search template whose list starts with an upcoming calendar
 * event, home, work, a favorites entry and suggestions when the query is blank, followed by
 * results from the injected view model. Typing or submitting runs refreshSearchResults, which
 * stores results in fields and calls invalidate so the host asks onGetTemplate again.
 * ScreenLifecycleObserver fills the home, work, suggestion and event fields on each resume and
 * clears the loading flag. Picking a row pushes a route preview or the favorites screen.
 */
package nl.talririx.services.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template

import dagger.hilt.android.EntryPointAccessors

import di.CarEntryPoint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import car.maprenderer.MapRenderer

import nl.talririx.R
import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.models.data.calendar.AppCalendarEvent
import nl.talririx.services.car.util.carIcon

import viewmodel.RegisterViewModel

class CarSearchScreen(
    carContext: CarContext,
    val mapRenderer: MapRenderer,
    val initialSearchQuery: String
) : Screen(carContext) {
    /**
     * Search backend obtained through the Hilt entry point on the application;
     * refreshSearchResults calls its search inside the main-scope coroutine.
     */
    private val searchRepository: RegisterViewModel =
        EntryPointAccessors.fromApplication(carContext, CarEntryPoint::class.java).registerViewModel()

    /**
     * These four are filled by ScreenLifecycleObserver on resume and read only when the query is
     * blank; a null value leaves its row out.
     */
    var homeDestination: Destination? = null
    var workDestination: Destination? = null
    var suggestedDestinations: List<Destination>? = null
    var upcomingEvent: AppCalendarEvent? = null

    /**
     * Two-second timeout started by ScreenLifecycleObserver, which cancels it once all load steps
     * report.
     */
    var loadJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Starts true so the first template shows a spinner until either the observer's load steps or
     * a search finish.
     */
    var loading: Boolean = true
    var searchText: String = ""
    var searchResults: ArrayList<Destination> = arrayListOf()

    /**
     * Main-dispatcher scope, so searches and load steps write these fields on the main thread; the
     * observer cancels it in onDestroy.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Typing and submitting both start a fresh search, so each keystroke cancels the previous one.
     */
    private val searchListener : SearchTemplate.SearchCallback =  object : SearchTemplate.SearchCallback {
        override fun onSearchSubmitted(searchText: String) {
            refreshSearchResults(searchText)
        }

        override fun onSearchTextChanged(searchText: String) {
            refreshSearchResults(searchText)
        }
    }

    override fun onGetTemplate(): Template {

        val template = SearchTemplate.Builder(searchListener)
        template.setSearchHint(carContext.getString(R.string.destination_search_placeholder))
        template.setShowKeyboardByDefault(false)
        template.setInitialSearchText(initialSearchQuery)
        val closeCallback = Action.BACK
        template.setHeaderAction(closeCallback)

        // Rows are gathered in display order: home, work, the favorites entry, suggestions, then
        // search results.
        val selectedResults = arrayListOf<Destination>()
        selectedResults.clear()

        val listBuilder = ItemList.Builder()
        listBuilder.setNoItemsMessage(carContext.getString(R.string.common_no_results))
        // Counts rows already added, so the cap below also counts the calendar row.
        var results = 0
        if (searchText.isBlank()) {
            homeDestination?.let { selectedResults.add(it) }
            workDestination?.let { selectedResults.add(it) }

            // A single placeholder entry stands for all favorites
            if (runBlocking { DestinationDatabase(carContext).getFavoriteDestinations() }.isNotEmpty()) {
                Destination().apply {
                    this.destinationGroupEnum = DestinationGroup.FAVORITES.databaseEnum
                    selectedResults.add(this)
                }
            }

            suggestedDestinations?.let { selectedResults.addAll(it) }

            upcomingEvent?.let {
                val categoryGoTo = Row.Builder()
                categoryGoTo.setTitle(it.getTitle(carContext))
                categoryGoTo.setImage(carContext.carIcon(R.drawable.ic_calendar_aa))
                categoryGoTo.setOnClickListener { openRoutePreview(it.toDestination()) }
                listBuilder.addItem(categoryGoTo.build())
                // The event row takes one of the six slots: with home, work, favorites and four
                // suggestions, only home, work, favorites and two suggestions follow it.
                results = 1
            }
        }

        selectedResults.addAll(searchResults)
        for (selected in selectedResults) {
            // Show at most 6 rows
            if(results >= 6)
                break

            results += 1

            // Home and work are matched by flag, not by the field they came from, so a search
            // result flagged as home also gets the home title and icon.
            if (selected.isHomeDestination) {
                val categoryGoTo = Row.Builder()
                categoryGoTo.setTitle(carContext.getString(R.string.common_home))
                categoryGoTo.setImage(carContext.carIcon(R.drawable.ic_routes_home_aa))
                categoryGoTo.setOnClickListener { openRoutePreview(selected) }
                listBuilder.addItem(categoryGoTo.build())
                continue
            }

            if (selected.isWorkDestination) {
                val categoryGoTo = Row.Builder()
                categoryGoTo.setTitle(carContext.getString(R.string.common_work))
                categoryGoTo.setImage(carContext.carIcon(R.drawable.ic_routes_work_aa))
                categoryGoTo.setOnClickListener { openRoutePreview(selected) }
                listBuilder.addItem(categoryGoTo.build())
                continue
            }

            // A favorite row opens the favorites list instead of a route preview.
            if (selected.isFavorite) {
                val categoryGoTo = Row.Builder()
                categoryGoTo.setTitle(carContext.getString(R.string.favorites))
                categoryGoTo.setImage(carContext.carIcon(R.drawable.ic_favorites_aa))
                categoryGoTo.setOnClickListener { screenManager.push(CarFavoritesScreen(carContext, mapRenderer)) }
                listBuilder.addItem(categoryGoTo.build())
                continue
            }

            val categoryGoTo = Row.Builder()
            categoryGoTo.setTitle(selected.locationName)
            categoryGoTo.setOnClickListener { openRoutePreview(selected) }
            listBuilder.addItem(categoryGoTo.build())
        }

        // A search that returned rows ends loading here even if the observer's load steps are
        // still pending.
        if(searchText.isNotBlank() && selectedResults.isNotEmpty())
            loading = false

        template.setLoading(loading)

        // The list is attached only when not loading, because the library rejects a search
        // template that is both loading and given a list.
        if (!loading) {
            val finalList = listBuilder.build()
            template.setItemList(finalList)
        }

        return template.build()
    }

    /**
     * Pushes the route preview first, then looks up the stored record by ID; SaveDestinationLambda
     * saves that record, or the selected destination when none is found.
     */
    fun openRoutePreview(selectedDestination: Destination) {
        val screenManager = carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
        screenManager.push(CarRoutePreviewScreen(carContext, selectedDestination, mapRenderer))

        val db = DestinationDatabase(carContext)
        db.getDestination(selectedDestination.destinationID, SaveDestinationLambda(selectedDestination, db))
    }

    /**
     * A non-blank initial query starts a search at once, while setInitialSearchText only fills the
     * text field.
     */
    init {
        val observer = ScreenLifecycleObserver(this, carContext)
        lifecycle.addObserver(observer)

        if(!initialSearchQuery.isBlank())
            refreshSearchResults(initialSearchQuery)
    }

    /**
     * Cancelling the previous job keeps only the latest query's results, and ensureActive after
     * the suspending search stops a cancelled job from appending stale ones. A failed search
     * leaves the list empty, so the no-results message shows.
     */
    fun refreshSearchResults(query: String) {
        searchJob?.cancel()
        searchJob = scope.launch {
            searchText = query
            loading = true
            searchResults.clear()

            val result = searchRepository.search(query)
            ensureActive()
            result.onSuccess {
                searchResults.addAll(it)
            }

            loading = false

            invalidate()
        }
    }
}
