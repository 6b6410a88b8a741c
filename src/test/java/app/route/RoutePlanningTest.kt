package app.route

import androidx.preference.PreferenceManager
import app.navigation.NavigationManager2
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest
import nl.talririx.fmcore.models.enums.RouteRequestSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Planning a route as the main screen asks it (AppRouteService.requestRoute) from a routing server
 * on this machine (the routing base-URL setting): the request goes from the user's position, with
 * its heading, to the destination, and each route of the answer comes back with its path, length,
 * time and the destination's name; a server error leaves no route.
 */
@RunWith(RobolectricTestRunner::class)
class RoutePlanningTest {
    private val server = MockWebServer()
    private lateinit var routes: AppRouteService

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        routes = AppRouteService.getInstance(app)
        // the routing manager is the app's one instance and reads the setting through its own context
        val manager = alerts2.ServiceLocator.getNorsavexSettings(app) as NavigationManager2
        PreferenceManager.getDefaultSharedPreferences(manager.context).edit()
            .putString("routing_base_url", server.url("/routing/").toString()).commit()
    }

    @After
    fun tearDown() = server.shutdown()

    private val path = PolylineUtils.encode(listOf(Point.fromLngLat(5.10, 52.10), Point.fromLngLat(5.20, 52.20), Point.fromLngLat(5.30, 52.30)), 6)

    private fun answer() = MockResponse().setHeader("Content-Type", "application/json").setBody(
        """{"code":"Ok","uuid":"r-1","routes":[
           {"distance":31250.7,"duration":1500.2,"geometry":"$path","weight":1500,"legs":[]},
           {"distance":35000,"duration":1700,"geometry":"$path","weight":1700,"legs":[]}]}""",
    )

    private fun request() = CalculateRouteRequest(
        52.10, 5.10, 52.30, 5.30, RouteRequestSource.HOME_ROUTE_CALCULATION, "", "Home", bearing = 45f,
    ).apply { alternativeRoute = true }

    @Test
    fun routesToTheDestinationComeBackWithPathLengthAndTime() = runBlocking {
        server.enqueue(answer())

        val planned = routes.requestRoute(request()).getOrThrow()

        val sent = server.takeRequest()
        assertTrue(sent.path, sent.path!!.startsWith("/routing/directions/v5/"))
        assertTrue(sent.path, sent.path!!.contains("/5.1,52.1;5.3,52.3?"))
        assertEquals("true", sent.requestUrl!!.queryParameter("alternatives"))
        assertEquals("45,90;", sent.requestUrl!!.queryParameter("bearings"))
        assertEquals("home_route_calculation", sent.getHeader("x-source"))
        assertEquals(2, planned.size)
        val fastest = planned[0].route
        assertEquals(31250L, fastest.distanceInMeters)
        assertEquals(1500L, fastest.durationInSeconds)
        assertEquals("Home", fastest.endAddress)
        assertEquals(3, fastest.gpsPath.size)
        assertEquals(52.30, fastest.gpsPath.last().latitude, 1e-6)
        assertEquals(listOf(0, 1), planned.map { it.route.index })
    }

    @Test
    fun aServerErrorGivesNoRoute() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503))

        val planned = routes.requestRoute(request())

        assertTrue(planned.isFailure)
    }
}
