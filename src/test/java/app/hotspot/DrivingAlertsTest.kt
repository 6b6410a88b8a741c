package app.hotspot

import androidx.preference.PreferenceManager
import app.devenv.AppUrlProvider
import app.db.incidents.IncidentDto
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.Driving
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Live alerts while driving, from the app's start: one drive past a speed cam and then an accident
 * of the app's own data (its speed cam database, its incidents table) shows and speaks each on the
 * main screen, with the driven speed and the limit a road server gives.
 */
@RunWith(RobolectricTestRunner::class)
class DrivingAlertsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun drivingPastASpeedCamAndAnAccidentShowsAndSpeaksEachWithTheSpeedAndTheServedLimit() {
        val road = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"RN":"A2","MS":100,"HW":true}""")
        } }
        road.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AppUrlProvider.ROAD_INFO_BASE_URL, road.url("/road").toString().trimEnd('/')).commit()
        // a 100 speed cam (type 37) on the A2, and an accident 700 m further on, that the app's own data hold
        val area = GeoHash.withCharacterPrecision(52.1036, 5.3, 5).toBase32()
        runBlocking {
            SpeedCamRepository.insertOrUpdateSpeedCam(app, DbSpeedCam(4005, 52.0975, 5.3, 37, GeoHash.withCharacterPrecision(52.0975, 5.3, 5).toBase32(), "A2", "Utrecht", 0, "NL"))
            DbReportsDatabase.getInstance(app).incidentDao().insertIncidents(listOf(IncidentDto(
                "acc-1", 52.1036, 5.3, 0.0, null, null, null, null, "[]", 31, area, 2, emptyList(),
                null, 0, false, true, null, null, null, 0, area, emptyList(),
            )))
        }
        val drive = Driving()
        try {
            val main = drive.start()
            val signal = { main.signalViewModel.signal.value?.originalReport?.id }
            // the cam on the top bar, its sound and its spoken title; the driven speed (31 m/s),
            // over the limit that the road server gave, beside that limit
            var at = drive.until(52.09) { signal() == "4005" }
            drive.settle { AppStart.texts(main).containsAll(listOf("Speed cam type 100", "111", "100")) && "Speed cam" in drive.spokenTexts() }
            val texts = AppStart.texts(main)
            assertTrue(texts.toString(), texts.containsAll(listOf("Speed cam", "Speed cam type 100", "111", "100")))
            assertEquals(listOf("Speed cam"), drive.spokenTexts())
            assertEquals("/road/info/", road.takeRequest().path)

            // on past the cam, the accident
            at = drive.until(at) { signal() == "acc-1" }
            drive.settle { "Report accident" in AppStart.texts(main) && "Report accident" in drive.spokenTexts() }
            assertTrue(AppStart.texts(main).toString(), "Report accident" in AppStart.texts(main))
            assertEquals(listOf("Speed cam", "Report accident"), drive.spokenTexts())
        } finally {
            drive.stop()
            road.shutdown()
        }
    }
}
