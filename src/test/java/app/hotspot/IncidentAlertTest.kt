package app.hotspot

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import androidx.lifecycle.ViewModelStore
import app.core.ReportMatcher
import app.location4.primaryLocation
import app.db.incidents.IncidentDto
import app.notification3.AppNotificationService
import androidx.preference.PreferenceManager
import app.devenv.AppUrlProvider
import nl.talririx.AppStart
import app.location4.SpeedFlows
import nl.talririx.Driving
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import kotlinx.coroutines.runBlocking
import nl.talririx.appViewModel
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import app.report.sheet.ReportBottomSheetViewModel
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Live alerts while driving: the app's incident task, fed location fixes through the location bus,
 * announces an accident the driver heads into (it joins the alerted reports, and the main screen's
 * alert, SignalViewModel, shows it) and drops it once the driver has passed it, or on its tick once the
 * incident has left the incidents data; the matching rules decide which report lies ahead within
 * the warning window.
 */
@RunWith(RobolectricTestRunner::class)
class IncidentAlertTest {
    private val app = RuntimeEnvironment.getApplication()
    /** Holds the screen's view models as an activity does; cleared after each test. */
    private val screen = ViewModelStore()

    private fun fix(lat: Double, bearing: Float = 0f, speed: Float = 25f) =
        Location("gps").apply { latitude = lat; longitude = 5.1; this.bearing = bearing; this.speed = speed; time = System.currentTimeMillis() }

    @After
    fun tearDown() {
        IncidentTask.pendingIncidents = null
        screen.clear()
        // the alerts a test leaves would stand before the next test's (the service outlives a test)
        AppNotificationService.getInstance(app).let { alerts -> alerts.alertedReports.forEach { alerts.removeReport(it) } }
    }

    @Test
    fun anAccidentAheadIsAnnouncedAndDroppedOnceItIsPassed() {
        val accident = Incident().apply {
            id = "acc-1"; incidentType = IncidentType.ACCIDENT; bearing1 = 0f; location = fix(52.1036)
        }
        val task = IncidentTask.holder.getInstance(app)
        val alerted = AppNotificationService.getInstance(app)
        val mainScreen = appViewModel<SignalViewModel>(screen)
        // the incidents the app's test tools add to those loaded for the area (TestManager)
        IncidentTask.pendingIncidents = listOf(accident)
        task.onStart()
        try {
            primaryLocation.send(fix(52.1000))
            idleUntil { mainScreen.signal.value?.originalReport == accident }
            assertTrue(accident in alerted.alertedReports)
            assertEquals(accident, mainScreen.signal.value?.originalReport)

            primaryLocation.send(fix(52.1063))
            idleUntil { accident !in alerted.alertedReports && mainScreen.signal.value == null }
            assertFalse(accident in alerted.alertedReports)
            assertNull(mainScreen.signal.value)
            assertTrue(task.activeIncidentAlerts.isEmpty())
        } finally {
            task.onStop()
        }
    }

    @Test
    fun tappingTheNotificationOfAnAccidentAheadOpensItOnTheMainScreen() {
        val accident = Incident().apply {
            id = "acc-tap"; incidentType = IncidentType.ACCIDENT; bearing1 = 0f; location = fix(52.1036)
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val task = IncidentTask.holder.getInstance(app)
        IncidentTask.pendingIncidents = listOf(accident)
        task.onStart()
        try {
            // the app is in the background while the driver heads into the accident
            primaryLocation.send(fix(52.1000))
            idleUntil("the accident's notification") { notifications.allNotifications.isNotEmpty() }
        } finally {
            task.onStop()
        }
        // the driver taps it: Android starts the main screen with the notification's intent
        AppStart.installProviders()
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        val sheet = { main.routePlannerViewModel.value.state.value }
        idleUntil("the accident's details") { sheet().screen == ReportBottomSheetViewModel.ReportScreen.DETAILS }
        assertEquals("acc-tap", sheet().report?.id)
    }

    @Test
    fun anAlertWhoseIncidentLeftTheDataIsDroppedOnTheTasksTick() {
        fun accident(id: String, lat: Double) = Incident().apply {
            this.id = id; incidentType = IncidentType.ACCIDENT; bearing1 = 0f; location = fix(lat)
        }
        val stays = accident("acc-stays", 52.1036)
        val gone = accident("acc-gone", 52.1040)
        runBlocking {
            DbReportsDatabase.getInstance(app).incidentDao().insertIncidents(listOf(IncidentDto(
                "acc-stays", 52.1036, 5.1, null, null, null, null, null, "[]", 31, "u17ab", 5, emptyList(),
                null, 0, false, true, null, null, null, 0, "u17ab", emptyList(),
            )))
        }
        val task = IncidentTask.holder.getInstance(app)
        val alerted = AppNotificationService.getInstance(app)
        IncidentTask.pendingIncidents = listOf(stays, gone)
        task.onStart()
        try {
            primaryLocation.send(fix(52.1000))
            idleUntil { stays in alerted.alertedReports && gone in alerted.alertedReports }
            IncidentTask.pendingIncidents = null

            task.timerTask.run()

            idleUntil { gone !in alerted.alertedReports }
            assertEquals(listOf(false, true), listOf(gone, stays).map { it in alerted.alertedReports })
        } finally {
            task.onStop()
        }
    }

    @Test
    fun onlyAReportAheadWithinTheWindowOfTheSpeedIsRelevant() {
        val report = Incident().apply { id = "r"; incidentType = IncidentType.ACCIDENT }
        fun relevant(user: Location, at: Location) =
            ReportMatcher.isReportRelevant(report, emptyList(), user, user.bearing, at, null, 0f, null, 20, null, null, false)

        val ahead400 = fix(52.1036)
        assertTrue(relevant(fix(52.1), ahead400))
        // behind the driver, heading away from it, or beyond 20 s at 25 m/s (500 m)
        assertFalse(relevant(fix(52.1), fix(52.0964)))
        assertFalse(relevant(fix(52.1, bearing = 180f), ahead400))
        assertFalse(relevant(fix(52.1), fix(52.1054)))
        // at walking pace the window is still 150 m, never less
        assertTrue(relevant(fix(52.1, speed = 1f), fix(52.1012)))
        assertFalse(relevant(fix(52.1, speed = 1f), fix(52.1018)))
    }
}
