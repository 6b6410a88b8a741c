package nl.talririx.services.car

import android.Manifest
import android.location.Location
import android.os.Looper
import androidx.car.app.OnDoneCallback
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.OnClickDelegate
import androidx.car.app.navigation.model.MapWithContentTemplate
import app.car.screens.SpeedLimitGridScreen
import app.location.cache.LocationCache
import nl.talririx.fmcore.models.enums.ReportType
import android.content.Intent
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.navigation.NavigationManager
import app.route.AppRouteService
import app.route.LocalRouteServers
import nl.talririx.AccountServer
import nl.talririx.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import androidx.car.app.HandshakeInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.testing.ScreenController
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.car.app.versioning.CarAppApiLevels
import androidx.lifecycle.Lifecycle
import app.car.screens.CarMapScreen
import app.car.screens.CarSearchScreen
import app.car.screens.NoLocationPermissionScreen
import app.car.screens.ProUpsellScreen
import nl.talririx.R
import com.google.firebase.FirebaseApp
import nl.talririx.AppStart
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Android Auto as the car host starts it: the manifest's car app service hands out its session,
 * whose first screen is the map. A driver without pro is offered the upsell on top of it (and the
 * map's strip offers nothing but pro), a missing location permission is asked for last, and a
 * navigation intent without coordinates opens the search on the map with its query.
 */
@RunWith(RobolectricTestRunner::class)
class CarAppSessionTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The manifest's providers, as the app's process start creates them (Firebase for Crashlytics). */
    @Before
    fun installProviders() = AppStart.installProviders()

    /** Each test's app gets its own FirebaseApp, as each process start does. */
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()
    private val carContext = TestCarContext.createCarContext(app).apply {
        // the car host's handshake: the API level it speaks
        updateHandshakeInfo(HandshakeInfo("com.google.android.projection.gearhead", CarAppApiLevels.getLatest()))
    }

    private val screenManager get() = carContext.getCarService(TestScreenManager::class.java)

    private fun startSession(): androidx.car.app.Session {
        val session = Robolectric.setupService(BaseCarAppService::class.java).onCreateSession()
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.CREATED)
        return session
    }

    @Test
    fun carShowsTheMapWithTheProOfferForADriverWithoutPro() {
        startSession()
        // the host creates the screen the session hands it
        ScreenController(screenManager.top).moveToState(Lifecycle.State.CREATED)

        val screens = screenManager.screensPushed
        assertEquals(
            listOf(CarMapScreen::class.java, ProUpsellScreen::class.java, NoLocationPermissionScreen::class.java),
            screens.map { it.javaClass },
        )
        val template = screens[0].onGetTemplate() as NavigationTemplate
        assertEquals(listOf(app.getString(R.string.pro)), template.actionStrip!!.actions.map { it.title?.toCharSequence().toString() })
    }

    @Test
    fun aProDriverSearchesAndNavigatesToAPoint() {
        val account = AccountServer.pro().start()
        assertTrue(account.logIn())
        val servers = LocalRouteServers().start()
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            LocalRouteServers.at(52.09, 5.11)
            val session = startSession()
            ScreenController(screenManager.top).moveToState(Lifecycle.State.CREATED)
            // no upsell for a pro driver: the map's strip offers the map's own actions
            assertEquals(listOf(CarMapScreen::class.java), screenManager.screensPushed.map { it.javaClass })
            val strip = (screenManager.top.onGetTemplate() as NavigationTemplate).actionStrip!!.actions
            assertFalse(strip.any { it.title?.toCharSequence().toString() == app.getString(R.string.pro) })

            session.onNewIntent(Intent("androidx.car.app.action.NAVIGATE", Uri.parse("geo:0,0?q=Utrecht")))
            val search = screenManager.top as CarSearchScreen
            idleUntil { search.searchResults.size == 2 }
            val results = (search.onGetTemplate() as SearchTemplate).itemList!!.items
            assertEquals(listOf("Utrecht Centraal", "Utrecht Domplein"), results.map { (it as Row).title?.toCharSequence().toString() })

            // a point to navigate to: the route is planned from the driver's position and driven; the host hears that navigation started
            session.onNewIntent(Intent("androidx.car.app.action.NAVIGATE", Uri.parse("geo:52.1,5.2")))
            idleUntil { AppRouteService.getInstance(app).getCurrentRoute() != null }
            assertTrue(servers.routingPaths.last(), servers.routingPaths.last().contains("/5.11,52.09;5.2,52.1"))
            val navigating = NavigationManager::class.java.getDeclaredField("mIsNavigating").apply { isAccessible = true }
            val host = carContext.getCarService(NavigationManager::class.java)
            idleUntil { navigating.getBoolean(host) }
            assertTrue(navigating.getBoolean(host))
            AppRouteService.getInstance(app).stopRoute(false)
        } finally {
            servers.shutdown()
            account.shutdown()
        }
    }

    @Test
    fun aProDriverAboveEveryOfferedLimitReportsASpeedCamera() {
        val account = AccountServer.pro().start()
        assertTrue(account.logIn())
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // 45 m/s is 162 km/h, more than 30 above the highest limit offered (130)
            LocationCache.lastLocation = Location("gps").apply { latitude = 52.09; longitude = 5.11; speed = 45f; time = System.currentTimeMillis() }
            startSession()
            ScreenController(screenManager.top).moveToState(Lifecycle.State.CREATED)
            val strip = (screenManager.top.onGetTemplate() as NavigationTemplate).actionStrip!!.actions
            click(strip.first { it.title?.toCharSequence().toString() == app.getString(R.string.action_report) }.onClickDelegate!!)
            click(gridItems().first { it.title?.toCharSequence().toString() == app.getString(ReportType.SPEED_CAM.stringRes) }.onClickDelegate!!)

            // the speed grid opens on the limits it offers instead of failing
            assertTrue(screenManager.top is SpeedLimitGridScreen)
            assertTrue(gridItems().isNotEmpty())
        } finally {
            account.shutdown()
        }
    }

    @Test
    fun aProDriverTurnsNightModeOnFromTheCarMenu() {
        val account = AccountServer.pro().start()
        try {
            assertTrue(account.logIn())
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            startSession()
            ScreenController(screenManager.top).moveToState(Lifecycle.State.CREATED)
            val done = object : OnDoneCallback {}
            // the map's menu button opens the menu, whose night mode row opens the choice: automatic, on, off
            (screenManager.top.onGetTemplate() as NavigationTemplate).actionStrip!!.actions.last().onClickDelegate!!.sendClick(done)
            val menu = screenManager.top
            fun nightModeRow() = (menu.onGetTemplate() as ListTemplate).sectionedLists.last().itemList.items.single() as Row
            nightModeRow().onClickDelegate!!.sendClick(done)
            (screenManager.top.onGetTemplate() as ListTemplate).singleList!!.onSelectedDelegate!!.sendSelected(1, done)

            // the menu the driver goes back to reads night mode on
            assertEquals(app.getString(R.string.common_on), nightModeRow().texts.single().toCharSequence().toString())
        } finally {
            account.shutdown()
        }
    }

    /** The grid items of the top screen, whether the host gets the grid alone or on the map. */
    private fun gridItems(): List<GridItem> {
        val template = screenManager.top.onGetTemplate()
        val grid = (template as? MapWithContentTemplate)?.contentTemplate ?: template
        return (grid as GridTemplate).singleList!!.items.map { it as GridItem }
    }

    /** A tap on the car screen: the host sends the click, the app handles it on its main thread. */
    private fun click(delegate: OnClickDelegate) {
        delegate.sendClick(object : OnDoneCallback {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun navigationIntentWithoutCoordinatesSearchesItsQuery() {
        val session = startSession()

        session.onNewIntent(Intent("androidx.car.app.action.NAVIGATE", Uri.parse("geo:0,0?q=Amsterdam+Centraal")))

        assertEquals(listOf(CarMapScreen::class.java, CarSearchScreen::class.java), screenManager.screensPushed.map { it.javaClass })
        val search = screenManager.top as CarSearchScreen
        assertEquals("Amsterdam Centraal", search.initialSearchText)
    }
}
