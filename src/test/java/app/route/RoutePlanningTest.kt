package app.route

import android.Manifest
import android.app.NotificationManager
import android.widget.FrameLayout
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.content.ContextWrapper
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.dialogs.AvoidanceFullScreenDialog
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.views.alerts.v2.map.MapAlertView
import app.actions.ButtonDialog
import nl.talririx.R
import nl.talririx.controllers.activities.route.WalkingRouteActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.controllers.fragments.route.RouteSelectFragment
import nl.talririx.models.listitems.destination.DestinationSearchItem
import org.robolectric.Robolectric
import routeselect.RouteOptionFragment
import adapters.BaseListItemAdapter
import app.binding.MainScreenBinding
import app.destinations.items.RouteItem
import app.location4.LocationBus
import app.core.DurationFormatter
import app.core.DurationStyle
import app.util.DistanceFormatter
import app.core.DistanceFormats
import items.SearchStateItem
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.listitems.destination.DestinationListItem
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelStore
import androidx.preference.PreferenceManager
import app.location.cache.LocationCache
import app.navigation.NavigationManager2
import app.navigation5.RouteRequestManager
import nl.talririx.appViewModel
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.MainViewModel.RouteRequestStatus
import nl.talririx.idleUntil
import nl.talririx.tapRow
import nl.talririx.renewBus
import nl.talririx.views
import nl.talririx.fmcore.models.eventbuses.busUpdated
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Planning a route to a favourite as the main screen does (MainViewModel.requestRoute, the view
 * model taken from the app's view-model component), from a routing server on this machine (the
 * routing base-URL setting): the request goes from the last position, with its heading, to the
 * destination, and the route options come back with their path, length, time and the favourite's
 * name; without a position the screen waits for GPS, and a server error leaves no routes.
 */
@RunWith(RobolectricTestRunner::class)
// the guidance refreshes the route's remaining distance and time every 30 s of System.currentTimeMillis
// (NavigationManager2): instrumented, its package reads Robolectric's clock, which the test moves on
@Config(instrumentedPackages = ["app.navigation"])
class RoutePlanningTest {
    private val server = MockWebServer()
    /** Holds the screen's view models as an activity does; cleared after each test. */
    private val screen = ViewModelStore()

    @Before
    fun setUp() {
        // Retrofit hands its callbacks to the main thread only on Android, which it tells by the VM's name:
        // its platform is chosen once per test JVM, as Android's
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        server.start()
        // the route bus, which an earlier test's post from the background may hold
        renewBus(busUpdated)
        val app = RuntimeEnvironment.getApplication()
        // the routing manager is the app's one instance and reads the setting through its own context
        val manager = alerts2.ServiceLocator.getNorsavexSettings(app) as NavigationManager2
        PreferenceManager.getDefaultSharedPreferences(manager.context).edit()
            .putString(RouteRequestManager.ROUTING_BASE_URL, server.url("/routing/").toString()).commit()
    }

    @After
    fun tearDown() {
        server.shutdown()
        LocationCache.lastLocation = null
        screen.clear()
    }

    private val path = PolylineUtils.encode(listOf(Point.fromLngLat(5.10, 52.10), Point.fromLngLat(5.20, 52.20), Point.fromLngLat(5.30, 52.30)), 6)

    private fun answer() = MockResponse().setHeader("Content-Type", "application/json").setBody(
        """{"code":"Ok","uuid":"r-1","routes":[
           {"distance":31250.7,"duration":1500.2,"geometry":"$path","weight":1500,"legs":[]},
           {"distance":35000,"duration":1700,"geometry":"$path","weight":1700,"legs":[]}]}""",
    )

    private val work = Destination(9L, "Office", 52.30, 5.30, DestinationGroup.WORK.databaseEnum, name = "Work")

    private fun MainViewModel.awaitStatus(expected: RouteRequestStatus): RouteRequestStatus? {
        idleUntil { routesState.value?.status == expected }
        return routesState.value?.status
    }

    @Test
    fun aRouteToAFavouriteIsPlannedFromTheLastPositionWithItsOptions() {
        server.enqueue(answer())
        LocationCache.lastLocation = Location("gps").apply { latitude = 52.10; longitude = 5.10; bearing = 45f }
        val main = appViewModel<MainViewModel>(screen)

        main.requestRoute(work, RouteRequestSource.FAVORITE_ROUTE_CALCULATION, true)

        assertEquals(RouteRequestStatus.SUCCESS, main.awaitStatus(RouteRequestStatus.SUCCESS))
        val sent = server.takeRequest()
        assertTrue(sent.path, sent.path!!.startsWith("/routing/directions/v5/"))
        assertTrue(sent.path, sent.path!!.contains("/5.1,52.1;5.3,52.3?"))
        assertEquals("45,90;", sent.requestUrl!!.queryParameter("bearings"))
        assertEquals("favorite_route_calculation", sent.getHeader("x-source"))
        val options = main.routeOptions.value!!
        assertEquals(listOf(0, 1), options.map { it.route.index })
        val fastest = options[0].route
        assertEquals(31250L, fastest.distanceInMeters)
        assertEquals(1500L, fastest.durationInSeconds)
        assertEquals("Work", fastest.endAddress)
        assertEquals(52.30, fastest.gpsPath.last().latitude, 1e-6)
    }

    @Test
    fun aRouteStartedToAFavouriteLeavesOutTheDepartureTimeItHasNot() {
        val servers = LocalRouteServers().start()
        try {
            AppStart.installProviders()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            Robolectric.buildActivity(MainDrawerActivity::class.java).setup()
            val routes = AppRouteService.getInstance(app)
            routes.routeToDestinations(listOf(work), RouteRequestSource.FAVORITE_ROUTE_CALCULATION)
            advanceUntil { routes.getCurrentRoute() != null }

            val sent = servers.routingPaths.first()
            assertTrue(sent, sent.contains("onlyMultiModalRoutes=false") && !sent.contains("fixedDepartureArrivalTime"))
            routes.stopRoute(false)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            servers.shutdown()
        }
    }

    /** Runs the main looper, the clock moving on by tenths of a second, until [done] holds (at most thirty seconds of wall time, as the background work takes). */
    private fun advanceUntil(what: String? = null, done: () -> Boolean) = idleUntil(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** Runs the main looper while the clock moves on by [steps] tenths of a second. */
    private fun advance(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    @Test
    fun aSearchOnTheMainScreenListsDestinationsWhoseRouteOptionsStartGuidance() {
        val servers = LocalRouteServers().start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            val main = AppStart.start().reached as MainActivity
            val screen = main.binding as MainScreenBinding
            val results = screen.pagerSection.recyclerView.adapter as BaseListItemAdapter

            // a search that finds nothing shows the no-results row
            screen.pagerSection.footerSection.inputField.setText("zzq")
            advanceUntil { results.items.any { it is SearchStateItem } }
            assertEquals(SearchStateItem.State.NO_RESULTS, (results.items.single() as SearchStateItem).state)

            screen.pagerSection.footerSection.inputField.setText("Utrecht")
            advanceUntil { results.items.size == 2 && results.items.all { it is DestinationListItem } }
            assertEquals(listOf("Utrecht Centraal", "Utrecht Domplein"), results.items.map { (it as DestinationListItem).destination.locationName })
            assertEquals(52.09, servers.suggestRequests.last().getDouble("latitude"), 1e-6)

            // a tap on a result: the overview lists its two route options, the first one picked
            tapRow(screen.pagerSection.recyclerView, "Utrecht Centraal")
            advanceUntil { main.routesPagerAdapter.items.size == 2 && main.mainViewModel.selectedRoute.value != null }
            assertEquals(2, main.routesPagerAdapter.itemCount)
            assertTrue(servers.routingPaths.last(), servers.routingPaths.last().contains("/5.11,52.09;5.13,52.11"))
            assertEquals(View.VISIBLE, screen.footerSection.btnNewRoute.visibility)
            assertEquals((main.routesPagerAdapter.items[0] as RouteItem).route, main.mainViewModel.selectedRoute.value)

            // start: the route service guides the route picked
            screen.footerSection.btnNewRoute.performClick()
            advanceUntil { main.mainViewModel.route.value != null }
            val route = main.mainViewModel.route.value
            assertNotNull(route)
            assertEquals(route, AppRouteService.getInstance(main).getCurrentRoute())

            // driving along the first street, a fix every 6 s for 78 s: its instruction, the distance to the turn,
            // and the route's remaining distance and time (the ETA), refreshed at least twice
            val totals = mutableListOf(route!!.route.distanceInMeters to route.route.durationInSeconds)
            // the remaining distance and time as the screen draws them
            fun remaining(meters: Long, seconds: Long) = "${DistanceFormatter.formatDistance(main, meters)} · ${DurationFormatter.formatDuration(maxOf(1, (seconds / 60).toInt()), main, DurationStyle.DEFAULT)}"
            // the guidance notification's instruction and distance
            val app = RuntimeEnvironment.getApplication()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val notified = mutableListOf<String>()
            val distances = mutableListOf<Float>()
            for (i in 0..12) {
                val at = SystemClock.uptimeMillis()
                LocationBus.get().post(Location("gps").apply { latitude = 52.09; longitude = 5.11 + i * 0.0008; speed = 15f; bearing = 90f; accuracy = 5f; time = System.currentTimeMillis() })
                // the fix's guidance: Domstraat nearer than at the last fix, drawn with its distance and the route's remaining
                // distance and time, and (once the notification follows the directions, from the second fix) notified with its distance
                advanceUntil("fix $i: Domstraat nearer than ${distances.lastOrNull()} m, on the screen with the remaining distance and time, and notified") {
                    val direction = main.mainViewModel.navigationDirection.value ?: return@advanceUntil false
                    val left = main.mainViewModel.route.value!!.route
                    val texts = AppStart.texts(main)
                    val note = notifications.getNotification(133780085)?.contentView?.apply(app, FrameLayout(app))
                        ?.let { v -> listOf(R.id.directionName, R.id.directionDistance).map { v.findViewById<TextView>(it).text.toString() } }.orEmpty()
                    val toTurn = if (direction.directionDistance <= 25f) app.getString(R.string.right_now) else DistanceFormats.formatDistance(app, 124, direction.directionDistance)
                    val shown = direction.directionTextPrimary == "Domstraat" && direction.directionDistance < (distances.lastOrNull() ?: Float.MAX_VALUE) &&
                        "Domstraat" in texts && DistanceFormatter.formatDistance(main, direction.directionDistance) in texts &&
                        remaining(left.distanceInMeters, left.durationInSeconds) in texts && (i == 0 || note == listOf("Domstraat", toTurn))
                    if (shown) { distances += direction.directionDistance; totals += left.distanceInMeters to left.durationInSeconds; notified += note.drop(1) }
                    shown
                }
                // the next fix comes 6 s after this one
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0L, 6_000 - (SystemClock.uptimeMillis() - at))))
            }
            // the remaining distance and time refreshed at least twice, and the notification's distance changing
            val refreshed = totals.distinct()
            assertTrue(totals.toString(), refreshed.size >= 3 && refreshed.zipWithNext().all { (a, b) -> b.first < a.first && b.second < a.second })
            assertTrue(notified.toString(), notified.distinct().size >= 3)
            AppRouteService.getInstance(main).stopRoute(false)
            // the route bus's stop event reaches its observers (a LiveData post left pending would hold back later tests' events)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            servers.shutdown()
        }
    }

    /** A GPS fix as the location service hands it on: the last position, then the location bus. */
    private fun fix(lat: Double, lng: Double, bearing: Float, speed: Float = 30f) {
        val location = Location("gps").apply { latitude = lat; longitude = lng; this.speed = speed; this.bearing = bearing; accuracy = 5f; time = System.currentTimeMillis() }
        LocationCache.lastLocation = location
        LocationBus.get().post(location)
        advance(20)
    }

    @Test
    fun atTheDestinationTheDialogsWalkButtonShowsTheWalkingRouteFromWhereTheCarStands() {
        val servers = LocalRouteServers().start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            val main = AppStart.start().reached as MainActivity
            val screen = main.binding as MainScreenBinding
            screen.pagerSection.footerSection.inputField.setText("Utrecht")
            tapRow(screen.pagerSection.recyclerView, "Utrecht Centraal")
            advanceUntil { main.routesPagerAdapter.items.size == 2 && main.mainViewModel.selectedRoute.value != null }
            screen.footerSection.btnNewRoute.performClick()
            advanceUntil { main.mainViewModel.route.value != null }

            // the drive along the route (east to the turn, then to Utrecht Centraal), parked 13 m before it
            for (i in 1..25) fix(52.09, 5.11 + 0.01 * i / 25, 90f)
            for (i in 1..24) fix(52.09 + 0.02 * i / 25, 5.12 + 0.01 * i / 25, 17f)
            // this screen's destination-reached dialog
            val reached = { ShadowDialog.getShownDialogs().filterIsInstance<ButtonDialog>().firstOrNull { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === main } } }
            repeat(3) { if (reached() == null) fix(52.1099, 5.1299, 17f, 0f) }
            advanceUntil { reached() != null }
            val dialog = reached()!!
            assertTrue(dialog.isShowing)

            dialog.findViewById<View>(R.id.checkWalkRouteBtn)!!.performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(WalkingRouteActivity::class.java.name, intent.component!!.className)
            val walking = Robolectric.buildActivity(WalkingRouteActivity::class.java, intent).setup().get()
            assertEquals("Your route towards Utrecht Centraal", (walking.findViewById<View>(R.id.destinationTitle) as TextView).text.toString())
            // the map tells its listener it loaded (here the renderer, without its native part, loads no style)
            walking.onMapLoaded()
            advanceUntil { servers.routingPaths.any { "/walking/" in it } }
            val walk = servers.routingPaths.last()
            assertTrue(walk, walk.contains("/directions/v5/mapbox/walking/5.1299,52.1099;5.13,52.11"))
            advance(20)
            // a failed walking route would tell the user so
            assertEquals(null, ShadowToast.getTextOfLatestToast())
        } finally {
            servers.shutdown()
        }
    }

    @Test
    fun offTheRouteTheGuidanceTakesTheNewRouteAndAddsEachOfItsDirectionsOnce() {
        val servers = LocalRouteServers().start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            val main = AppStart.start().reached as MainActivity
            val screen = main.binding as MainScreenBinding
            screen.pagerSection.footerSection.inputField.setText("Utrecht")
            tapRow(screen.pagerSection.recyclerView, "Utrecht Centraal")
            advanceUntil { main.routesPagerAdapter.items.size == 2 && main.mainViewModel.selectedRoute.value != null }
            screen.footerSection.btnNewRoute.performClick()
            advanceUntil { main.mainViewModel.route.value != null }

            // east along the route, then north instead of east, off it: the guidance asks the routing server for a new route
            // from there and takes it
            for (i in 1..3) fix(52.09, 5.11 + 0.0004 * i, 90f)
            for (i in 1..3) fix(52.09 + 0.001 * i, 5.112, 0f)
            assertTrue(servers.routingPaths.toString(), servers.routingPaths.size > 1)
            // on along the new route: each direction the guidance sends is added once
            for (i in 1..3) fix(52.093 + 0.0001 * i, 5.112 + 0.001 * i, 90f)
            val directions = RouteRequestManager.getInstance(main).directions
            assertTrue(directions.size.toString(), directions.isNotEmpty() && directions.zipWithNext().none { (a, b) -> a === b })
            AppRouteService.getInstance(main).stopRoute(false)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            servers.shutdown()
        }
    }

    @Test
    fun theMapAlertsFollowAdviceTapAsksForAnotherRouteToTheDestinationAndOffersIt() {
        val servers = LocalRouteServers().start()
        try {
            AppStart.installProviders()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            val drawer = Robolectric.buildActivity(MainDrawerActivity::class.java).setup().get()
            val routes = AppRouteService.getInstance(app)
            routes.routeToDestinations(listOf(work), RouteRequestSource.FAVORITE_ROUTE_CALCULATION)
            advanceUntil { routes.getCurrentRoute() != null }

            // an incident ahead that the road authority advises to avoid, on the map alert: the driver follows the advice
            val alert = drawer.findViewById<View>(R.id.mapAlertView) as MapAlertView
            alert.updateReport(alert.aheadView, LocationCache.lastLocation, Incident().apply { reportAvoidanceInfo = ReportAvoidanceInfo(10, 5, 500, 100, "socrates") })
            alert.findViewById<View>(R.id.followButton)!!.performClick()
            advanceUntil { drawer.supportFragmentManager.fragments.any { it is AvoidanceFullScreenDialog } }
            val avoid = servers.routingPaths.last()
            assertTrue(avoid, avoid.contains("/5.11,52.09;5.3,52.3?") && avoid.contains("alternatives=true"))
            assertTrue(drawer.supportFragmentManager.fragments.any { it is AvoidanceFullScreenDialog })
            routes.stopRoute(false)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            servers.shutdown()
        }
    }

    @Test
    fun theRouteScreenSearchesTheSheetsQueryAndDrawsTheRouteOptionsOfTheResultPicked() {
        val servers = LocalRouteServers().start()
        try {
            AppStart.installProviders()
            val app = RuntimeEnvironment.getApplication()
            LocalRouteServers.at(52.09, 5.11)
            // the route sheet's search opens the route screen with its query
            val route = Robolectric.buildActivity(RouteActivity::class.java, Intent(app, RouteActivity::class.java).putExtra("searchQuery", "Utrecht")).setup().get()
            advanceUntil { route.adapter.listItems.size == 2 }
            assertEquals(listOf("Utrecht Centraal", "Utrecht Domplein"), route.adapter.listItems.map { (it as DestinationSearchItem).destination.locationName })

            tapRow(views(route.window.decorView).first { it is RecyclerView && it.adapter === route.adapter } as RecyclerView, "Utrecht Domplein")
            val select = { route.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<RouteSelectFragment>().firstOrNull() }
            advanceUntil { select()?.fragments?.count { it is RouteOptionFragment } == 2 }
            assertTrue(servers.routingPaths.last(), servers.routingPaths.last().contains("/5.11,52.09;5.15,52.13"))
            // the two options drawn in the pager, each with its time, arrival and length, and the start button
            val options = select()!!.fragments.map { (it as RouteOptionFragment).getBinding()!! }
            assertEquals(2, select()!!.routeAdapter.count)
            assertTrue(options.all { it.totalTimeTv.text.isNotEmpty() && it.arrivalAndDistanceTv.text.endsWith("km") })
            assertEquals(View.VISIBLE, select()!!.binding!!.startRouteButton!!.visibility)
        } finally {
            servers.shutdown()
        }
    }

    @Test
    fun withoutAPositionItWaitsForGpsAndAServerErrorGivesNoRoutes() {
        val main = appViewModel<MainViewModel>(screen)
        LocationCache.lastLocation = null
        main.requestRoute(work, RouteRequestSource.FAVORITE_ROUTE_CALCULATION, true)
        assertEquals(RouteRequestStatus.WAITING_FOR_GPS, main.routesState.value?.status)

        server.enqueue(MockResponse().setResponseCode(503))
        LocationCache.lastLocation = Location("gps").apply { latitude = 52.10; longitude = 5.10 }
        main.requestRoute(work, RouteRequestSource.FAVORITE_ROUTE_CALCULATION, true)

        assertEquals(RouteRequestStatus.ERROR_NO_ROUTES, main.awaitStatus(RouteRequestStatus.ERROR_NO_ROUTES))
        assertTrue(main.routeOptions.value.isNullOrEmpty())
    }
}
