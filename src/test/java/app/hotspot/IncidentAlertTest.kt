package app.hotspot

import android.location.Location
import android.os.Looper
import app.core.ReportMatcher
import app.location4.primaryLocation
import app.db.incidents.IncidentDto
import app.notification3.AppNotificationService
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Live alerts while driving: the app's incident task, fed location fixes through the location bus,
 * announces an accident the driver heads into (it joins the alerted reports the alert views and
 * notifications show) and drops it once the driver has passed it, or on its tick once the
 * incident has left the incidents data; the matching rules decide which report lies ahead within
 * the warning window.
 */
@RunWith(RobolectricTestRunner::class)
class IncidentAlertTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun fix(lat: Double, bearing: Float = 0f, speed: Float = 25f) =
        Location("gps").apply { latitude = lat; longitude = 5.1; this.bearing = bearing; this.speed = speed; time = System.currentTimeMillis() }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        IncidentTask.pendingIncidents = null
    }

    @Test
    fun anAccidentAheadIsAnnouncedAndDroppedOnceItIsPassed() {
        val accident = Incident().apply {
            id = "acc-1"; incidentType = IncidentType.ACCIDENT; bearing1 = 0f; location = fix(52.1036)
        }
        val task = IncidentTask.holder.getInstance(app)
        val alerted = AppNotificationService.getInstance(app)
        // the incidents the app's test tools add to those loaded for the area (TestManager)
        IncidentTask.pendingIncidents = listOf(accident)
        task.onStart()
        try {
            primaryLocation.send(fix(52.1000))
            waitFor { accident in alerted.alertedReports }
            assertTrue(accident in alerted.alertedReports)

            primaryLocation.send(fix(52.1063))
            waitFor { accident !in alerted.alertedReports }
            assertFalse(accident in alerted.alertedReports)
            assertTrue(task.activeIncidentAlerts.isEmpty())
        } finally {
            task.onStop()
        }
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
            waitFor { stays in alerted.alertedReports && gone in alerted.alertedReports }
            IncidentTask.pendingIncidents = null

            task.timerTask.run()

            waitFor { gone !in alerted.alertedReports }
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
