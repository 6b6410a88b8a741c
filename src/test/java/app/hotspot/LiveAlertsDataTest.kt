package app.hotspot

import androidx.preference.PreferenceManager
import app.devenv.AppUrlProvider
import app.io.transform.TransformingInputStream
import app.location.cache.CountrySettings
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.Driving
import nl.talririx.fmcore.data.api.AvgSpeedChecksApi
import nl.talririx.fmcore.data.api.RoadWorksApi
import nl.talririx.fmcore.data.api.TalririxData3Api
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The live alerts' data from the app's start, its data servers on this machine (their base-URL
 * settings): the data services that the base service starts ask the reports data, the road works
 * and the traffic jams of the driver's country and store them; the served accident is shown and
 * spoken while driving, one served later shows after the reports' next round, and driving into
 * Belgium (Antwerp) sets Belgium as the driver's country and asks its data at once.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAlertsDataTest {
    private val app = RuntimeEnvironment.getApplication()

    /** An encoded path as a JSON string. */
    private fun path(vararg points: LatLng) = JSONObject.quote(PolyUtil.encode(points.toList()))

    /** A report as the data servers serve it: its header (id, geohash, path, bearing, signal, type) and its strings (road). */
    private fun report(id: String, lat: Double, lng: Double, type: Int) = """[["$id",null,${path(LatLng(lat, lng))},0,1,$type],["A2"]]"""

    /** A body as the data servers send it: gzipped, each byte shifted by the offset that the app's TransformingInputStream takes off again. */
    private fun served(json: String) = MockResponse().setBody(Buffer().also { b ->
        val gzip = Buffer().also { z -> GzipSink(z).buffer().use { it.writeUtf8(json) } }.readByteArray()
        val shift = TransformingInputStream(InputStream.nullInputStream())
        b.write(ByteArray(gzip.size) { (gzip[it] - shift.transform(0)).toByte() })
    })

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-hdpi")
    fun theDataServicesStartWithTheAppAndKeepTheAlertsAndTheCountrysDataUpToDate() {
        val asked = CopyOnWriteArrayList<String>()
        var accidents = report("acc-1", 52.1036, 5.3, 2)
        val jam = """[["jam-1",2.5,null,10,300,900,null,${path(LatLng(51.9, 4.5), LatLng(51.91, 4.5))}],["A20"]]"""
        val server = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path!!.also { asked += it }.substringBeforeLast('/')) {
                "/data" -> served("""{"i":[$accidents],"v":[$jam]}""")
                "/rw" -> served("[${report("rw-1", 52.3, 4.9, 1)}]")
                "/road/info" -> MockResponse().setBody("""{"RN":"A2","MS":100,"HW":true}""")
                else -> MockResponse().setResponseCode(404)
            }
        } }
        server.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(TalririxData3Api.REPORT_DATA_BASE_URL, server.url("/data/").toString())
            .putString(RoadWorksApi.ROAD_WORKS_BASE_URL, server.url("/rw/").toString())
            .putString(AvgSpeedChecksApi.AVG_SPEED_CHECKS_BASE_URL, server.url("/tc/").toString())
            .putString(AppUrlProvider.ROAD_INFO_BASE_URL, server.url("/road").toString().trimEnd('/')).commit()
        val drive = Driving()
        try {
            val main = drive.start()
            // before the first fix, the first rounds: the reports data and the jams feed (each /data/nl) and the
            // road works of the Netherlands are asked and what they serve is stored
            val stored = DbReportsDatabase.getInstance(app).let { db -> { runBlocking {
                db.incidentDao().getIncidentsByCountry(UserCountries.NETHERLANDS).map { it.id }.sorted() + db.trafficJamDao().findByIds(listOf("jam-1")).map { it.id }
            } } }
            drive.settle { asked.count { it == "/data/nl" } >= 2 && stored() == listOf("acc-1", "rw-1", "jam-1") }
            assertTrue(asked.toString(), "/rw/rw-nl" in asked)

            // the served accident is shown and spoken while driving
            val signal = { main.signalViewModel.signal.value?.originalReport?.id }
            val at = drive.until(52.09) { signal() == "acc-1" }
            drive.settle { "Report accident" in AppStart.texts(main) && "Report accident" in drive.spokenTexts() }
            assertEquals("acc-1", signal())

            // a second accident served from now on shows once the reports' next round (15 s in the Netherlands) asked for it
            accidents += "," + report("acc-2", 52.112, 5.3, 2)
            val before = asked.size
            drive.settle { "/data/nl" in asked.drop(before) }
            drive.until(at) { signal() == "acc-2" }
            assertEquals("acc-2", signal())

            // driving into Belgium (Antwerp, which the Netherlands' outline must not hold) sets Belgium and asks its data at once
            drive.until(51.219, lng = 4.403) { CountrySettings.country == UserCountries.BELGIUM && "/data/be" in asked }
            assertEquals(UserCountries.BELGIUM, CountrySettings.country)
            assertTrue(asked.toString(), asked.containsAll(listOf("/data/be", "/rw/rw-be")))
        } finally {
            drive.stop()
            server.shutdown()
        }
    }
}
