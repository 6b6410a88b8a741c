package app.hotspot

import androidx.preference.PreferenceManager
import app.devenv.AppUrlProvider
import app.location4.SpeedFlows
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.Driving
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
 * Live alerts while driving, from the app's start: a drive past a speed cam of the app's own data
 * shows and speaks it on the main screen, with the driven speed and the limit a road server gives.
 */
@RunWith(RobolectricTestRunner::class)
class DrivingAlertsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun drivingPastASpeedCamShowsAndSpeaksItWithTheSpeedAndTheServedLimit() {
        val road = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"RN":"A2","MS":120,"HW":true}""")
        } }
        road.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AppUrlProvider.ROAD_INFO_BASE_URL, road.url("/road").toString().trimEnd('/')).commit()
        // a 100 speed cam (type 37) on the A2 that the app's own data hold
        runBlocking { SpeedCamRepository.insertOrUpdateSpeedCam(app, DbSpeedCam(4005, 52.0975, 5.3, 37, GeoHash.withCharacterPrecision(52.0975, 5.3, 5).toBase32(), "A2", "Utrecht", 0, "NL")) }
        val drive = Driving()
        try {
            val main = drive.start()
            val signal = { main.signalViewModel.signal.value?.originalReport?.id }
            val at = 52.09
            drive.until(at) { signal() == "4005" }
            // the alert on the top bar, its sound and its spoken title; the driven speed (31 m/s) and
            // the limit that the road server gave
            drive.settle { AppStart.texts(main).containsAll(listOf("Speed cam type 100", "120")) && drive.spoken() == "Speed cam" }
            val texts = AppStart.texts(main)
            assertTrue(texts.toString(), texts.containsAll(listOf("Speed cam", "Speed cam type 100", "120")))
            assertEquals("Speed cam", drive.spoken())
            assertEquals(111, SpeedFlows.liveSpeed.value)
            assertEquals("/road/info/", road.takeRequest().path)

        } finally {
            drive.stop()
            road.shutdown()
        }
    }
}
