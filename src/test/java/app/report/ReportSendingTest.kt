package app.report

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import adapters.BaseListItemAdapter
import nl.talririx.R
import nl.talririx.models.listitems.reporthome.ReportHomeTypeListItem
import androidx.preference.PreferenceManager
import app.dao.RatedReportDatabaseProvider
import app.devenv.AppUrlProvider
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.trips.warnings.TripStatisticsManager
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.idleUntil
import nl.talririx.Driving
import nl.talririx.tap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import org.robolectric.annotation.Config
import nl.talririx.AppStart
import com.google.firebase.FirebaseApp
import norrivo.BitEncoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A report the user makes on the report sheet (the manifest's ReportBottomSheetActivity) and a
 * rating of another's report as the alert views send it through the app's rating manager (from the
 * main screen's rating card once an alerted speed cam is passed), to a
 * reports server on this machine (the reports base-URL setting): the report goes out as the
 * encoded report of the position, type and direction, and is counted for the trip; a rating goes
 * to the report's own address, is counted and the rated speed camera is stored; the same report
 * is not rated again within five minutes, and a rating without a GPS path is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class ReportSendingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private val here = Location("gps").apply { latitude = 52.1; longitude = 5.1; speed = 25f; bearing = 270f }

    @Before
    fun setUp() {
        // the manifest's providers, as the app's process start creates them (Firebase, for the sheet's pages)
        AppStart.installProviders()
        server.start()
        // the managers are the app's single instances: the setting goes where each reads it, its own context
        val reportsContext = ReportsManager::class.java.getDeclaredField("context").apply { isAccessible = true }
            .get(ReportsManager.getInstance(app)) as Context
        for (context in setOf(reportsContext, RateReportManager.getInstance(app).context)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(AppUrlProvider.REPORTS_BASE_URL, server.url("/reports").toString()).commit()
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        LocationCache.lastLocation = null
        FirebaseApp.clearInstancesForTest()
    }

    private fun received(): RecordedRequest = server.takeRequest(10, TimeUnit.SECONDS)!!

    private fun RecordedRequest.unzipped() = GZIPInputStream(body.inputStream()).readBytes().decodeToString()

    @Test
    fun aReportMadeOnTheReportSheetIsSentAsTheEncodedReportAndCountedForTheTrip() {
        server.enqueue(MockResponse().setBody("""{"status":"success"}"""))
        LocationCache.lastLocation = here
        val sheet = Robolectric.buildActivity(ReportBottomSheetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // the sheet opens on the report types: the first page's grid lists them
        val types = (sheet.findViewById<RecyclerView>(R.id.reportViewPagerGridRecyclerView).adapter as BaseListItemAdapter).items
        assertTrue(types.any { it is ReportHomeTypeListItem && it.reportType == ReportType.SPEED_CAM })
        val before = TripStatisticsManager.tripData.appReports.speedcams

        // a speed camera on the other side of the road: the report's bearing is turned around
        sheet.sendReport(ReportType.SPEED_CAM, false, null, false)

        val sent = received()
        assertEquals("POST", sent.method)
        assertEquals("/reports", sent.path)
        assertEquals("gzip", sent.getHeader("Content-Encoding"))
        val user = ReportsManager.getInstance(app).createUserData(here, LocationCache.getRecentLocations(), null)
        val country = UserCountries.getCountryCode(CountrySettings.country)
        val report = """{"country_code":"$country","type_id":${ReportType.SPEED_CAM.typeId},"longitude":5.1,"latitude":52.1,""" +
            """"bearing1":90,"red_light":false,"source":"${DisplaySurface.DEFAULT.typeName}"}"""
        assertEquals(BitEncoder.encode("""{"user":${Gson().toJson(user)},"report":$report}"""), sent.unzipped())
        assertEquals(before + 1, TripStatisticsManager.tripData.appReports.speedcams)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun aSpeedCamAlertedAndPassedIsRatedOnTheMainScreensRatingCard() {
        server.enqueue(MockResponse().setBody("""{"status":"success"}"""))
        runBlocking { SpeedCamRepository.insertOrUpdateSpeedCam(app, DbSpeedCam(4006, 52.0975, 5.3, 38, GeoHash.withCharacterPrecision(52.0975, 5.3, 5).toBase32(), "A2", "Utrecht", 0, "NL")) }
        val drive = Driving()
        try {
            val main = drive.start()
            drive.until(52.09) { main.signalViewModel.rate.value?.reportToRate?.id == "4006" }
            // the card asks to rate the cam just passed (it slides in); the first of its two buttons agrees
            drive.settle { tap(main) { it.getOrNull(SemanticsProperties.ContentDescription)?.contains("check") == true } }

            assertEquals("/reports/FP4006", received().path)
            idleUntil { main.signalViewModel.rate.value?.isRated == true }
            assertEquals(true, main.signalViewModel.rate.value?.rating)
        } finally {
            drive.stop()
        }
    }

    @Test
    fun aRatingIsSentOncePerFiveMinutesCountedAndStoredButNeverWithoutAPath() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"status":"success"}"""))
        val ratings = RateReportManager.getInstance(app)
        val cam = SpeedCam().apply { id = "7001" }
        val unrated = SpeedCam().apply { id = "7002" }
        val before = TripStatisticsManager.tripData.userRatings.speedcams
        val path = listOf(LatLng(52.09, 5.09), LatLng(52.1, 5.1))

        ratings.rateReport(cam, true, DisplaySurface.DEFAULT, here, gpsPath_nullable = path)
        ratings.rateReport(cam, true, DisplaySurface.DEFAULT, here, gpsPath_nullable = path)
        ratings.rateReport(unrated, true, DisplaySurface.DEFAULT, here, gpsPath_nullable = emptyList())

        assertEquals("/reports/FP7001", received().path)
        val dao = RatedReportDatabaseProvider.getDatabase(app).ratedReportDao()
        idleUntil { TripStatisticsManager.tripData.userRatings.speedcams > before && runBlocking { dao.findById("7001") } != null }
        assertEquals(before + 1, TripStatisticsManager.tripData.userRatings.speedcams)
        assertNotNull(dao.findById("7001"))
        assertNull(dao.findById("7002"))
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))

        // five minutes on, the same report may be rated again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        server.enqueue(MockResponse().setBody("""{"status":"success"}"""))
        ratings.rateReport(cam, false, DisplaySurface.DEFAULT, here, gpsPath_nullable = path)
        assertEquals("/reports/FP7001", received().path)
        // its reply is read before the server stops, or the failed send is retried at the next test's server
        idleUntil { TripStatisticsManager.tripData.userRatings.speedcams == before + 2 }
    }
}
