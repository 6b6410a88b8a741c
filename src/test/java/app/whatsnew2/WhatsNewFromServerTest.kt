/*
 * Drives the what's-new flow end to end against a local HTTP server. Each test points the base-URL
 * preference at the server and runs the configuration download. It waits until the downloaded
 * items are stored in the default preferences, then starts the app and checks which WhatsNewDialog
 * fragments the main activity holds. The dispatcher answers the configuration path with a JSON
 * array built by item, and the image path with a small PNG, so image fetches succeed. The download
 * must finish before AppStart.start, so each test waits for the items preference first.
 */
package app.whatsnew2

import android.graphics.Bitmap
import android.os.Looper
import androidx.preference.PreferenceManager
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.google.firebase.FirebaseApp
import java.io.ByteArrayOutputStream
import nl.talririx.AppStart
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.idleUntil
import nl.talririx.whatsnew.controllers.WhatsNewDialog
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import whatsnew.api.WHATSNEW_BASE_URL_SETTING

/**
 * What's new from a configuration server that this test starts on this machine (the app's client,
 * pointed at it by the what's-new base-URL setting): of two items, one past its end date, the main
 * screen shows the valid one once its start-up download is in, records when, and does not show it
 * again on the next start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class WhatsNewFromServerTest {
    /**
     * The Robolectric application. Its default shared preferences carry the base URL, the
     * downloaded items and the shown timestamps from the download through to each app start.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance per test method, so each test gets its own server, and
     * tearDown shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        // Removes FirebaseApp instances created during the app start, so each test begins without
        // them.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Builds one item's JSON. The start date is fixed in the past, showAtFreshInstall is true and
     * every density points at the same image URL, so only the id and end date tell items apart.
     * The id also serves as the English title and description.
     */
    private fun item(id: String, endDate: String, image: String) =
        """{"id":"$id","startDate":"2020-01-01T00:00:00Z","endDate":"$endDate","showAtFreshInstall":true,
            "title":{"en":"$id"},"description":{"en":"$id"},"image":{"light":{"mdpi":"$image","hdpi":"$image","xhdpi":"$image"}}}"""

    /**
     * The dialogs attached to the activity's fragment manager right now; the tests compare their
     * tags with item ids.
     */
    private fun whatsNewShown(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<WhatsNewDialog>()

    @Test
    fun theValidItemOfTheDownloadedConfigurationIsShownOnce() {
        // A 4x4 PNG encoded at test time, so the image URL serves a picture that can be decoded.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // An absolute URL on this server, written into every density of each item.
        val image = server.url("/image.png").toString()
        server.dispatcher = object : Dispatcher() {
            // Any other path gets a 404, so a request to an unexpected path fails instead of
            // getting the configuration or the image.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/android_config" -> MockResponse().setBody("[" + item("expired", "2021-01-01T00:00:00Z", image) + "," + item("current", "2099-01-01T00:00:00Z", image) + "]")
                "/image.png" -> MockResponse().setBody(Buffer().write(png))
                else -> MockResponse().setResponseCode(404)
            }
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // commit returns only after the write, so the setting is in place before the download
        // reads it.
        prefs.edit().putString(WHATSNEW_BASE_URL_SETTING, server.url("/").toString()).commit()
        // the start-up launch task that downloads the configuration, for this app
        WhatsNewConfigService(app).execute {}
        // Without this wait the app could start before the items exist and show nothing.
        idleUntil { prefs.getString("pref_whatsnew_items", null) != null }

        val first = AppStart.start().reached as MainActivity
        idleUntil { whatsNewShown(first).isNotEmpty() }

        // Only the item whose end date is still ahead is shown, and its dialog tag is the item id.
        assertEquals(listOf("current"), whatsNewShown(first).map { it.tag })
        // The shown timestamps are a JSON object keyed by item id, and only the shown item has a
        // key.
        assertEquals(setOf("current"), JSONObject(prefs.getString("pref_whatsnew_shown_timestamps", null)!!).keys().asSequence().toSet())
        val second = AppStart.start().reached as MainActivity
        // Twenty idles of 100 ms advance the main looper by 2 s of simulated time before the
        // assertion.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // past the check's wait
        // The timestamp recorded on the first start keeps the item from showing on the second.
        assertTrue(whatsNewShown(second).isEmpty())
    }

    @Test
    fun anItemDelayedByAMonthDoesNotKeepTheOtherFromShowing() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val image = server.url("/image.png").toString()
        // Inserts targetingDelay P1M, an ISO-8601 period of one month, just before
        // showAtFreshInstall. The delayed item then differs from current only by that field and
        // its id.
        val delayed = item("delayed", "2099-01-01T00:00:00Z", image).replace("\"showAtFreshInstall\"", "\"targetingDelay\":\"P1M\",\"showAtFreshInstall\"")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/android_config" -> MockResponse().setBody("[" + delayed + "," + item("current", "2099-01-01T00:00:00Z", image) + "]")
                "/image.png" -> MockResponse().setBody(Buffer().write(png))
                else -> MockResponse().setResponseCode(404)
            }
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putString(WHATSNEW_BASE_URL_SETTING, server.url("/").toString()).commit()
        WhatsNewConfigService(app).execute {}
        // The app is started only after the downloaded items are stored.
        idleUntil { prefs.getString("pref_whatsnew_items", null) != null }

        val main = AppStart.start().reached as MainActivity
        idleUntil { whatsNewShown(main).isNotEmpty() }

        // The delayed item is left out, and current is still shown on its own.
        assertEquals(listOf("current"), whatsNewShown(main).map { it.tag })
    }
}
