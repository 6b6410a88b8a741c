package nl.talririx.lba

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import app.io.transform.TransformingInputStream
import app.notification.PreferenceKeys
import java.io.InputStream
import lba.config.LBAConfigImpl
import nl.talririx.Driving
import nl.talririx.R
import nl.talririx.idleUntil
import nl.talririx.lba.manager.PassedLBAManager
import nl.talririx.lba.model.LBA
import nl.talririx.lba.task.LBATask
import norrivo.BitEncoder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location-based messages from the app's start: the base service asks the messages server for its
 * data file, the drive passes a message's point, and when the driver closes the app the check
 * server picks that message, which is posted as the end-of-trip notification. The messages server
 * answers at once, and a message elsewhere is not sent to be checked.
 */
@RunWith(RobolectricTestRunner::class)
class LBAMessagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** [text] as the LBA servers send it: gzipped, each byte shifted by the offset the app's TransformingInputStream takes off. */
    private fun served(text: String): Buffer {
        val gzip = Buffer().also { b -> GzipSink(b).buffer().use { it.writeUtf8(text) } }.readByteArray()
        val shift = TransformingInputStream(InputStream.nullInputStream())
        return Buffer().write(ByteArray(gzip.size) { (gzip[it] - shift.transform(0)).toByte() })
    }

    @Test
    // A sandbox of its own (a package name no class has): the app's services and tasks are made with
    // this test's Application, and an earlier drive's are not reused
    @Config(instrumentedPackages = ["sandbox.lba"])
    fun aMessagePassedOnTheDriveIsTheEndOfTripNotification() {
        // two informative messages (major version 2) with a 100 m point: 41 on the drive, 52.092 N 5.3 E, 42 a kilometre east of it
        fun message(id: Int, text: String, lng: Double) = """{"id":$id,"version":"2.0","informative":true,"bg_notification_text":"$text",
            "content":{"text":"$text"},"geometry":{"type":"FeatureCollection","features":[{"type":"Feature",
            "geometry":{"type":"Point","coordinates":[$lng,52.092]},"properties":{"id":1,"radius":100}}]}}"""
        val data = "[${message(41, "Coffee at the next stop", 5.3)},${message(42, "Tea in town", 5.315)}]"
        val task = LBATask.getInstance(app)
        val checked = mutableListOf<String>()
        val server = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                // the file is answered at once, whether or not the app's LBA task listens yet
                "/data-v3.gz" -> MockResponse().setBody(served(data))
                "/verify" -> MockResponse().setBody(served("""{"id":41}""")).also { checked += request.body.readUtf8() }
                else -> MockResponse().setResponseCode(404)
            }
        } }
        server.start()
        // Play services answered with the phone's advertising id on an earlier start; the app kept it
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(LBAConfigImpl.LBA_DATA_BASE_URL, server.url("/").toString())
            .putString(LBAConfigImpl.LBA_CHECK_BASE_URL, server.url("/").toString())
            .putString(PreferenceKeys.advertisingIdNew.key, "ad-id-of-this-phone").commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val drive = Driving()
        try {
            try {
                drive.start()
                idleUntil("the messages asked for, the LBA task listening") { server.requestCount > 0 && task.lifecycle.currentState == Lifecycle.State.STARTED }
                drive.until(52.085) { PassedLBAManager.minutesSincePassed(LBA(id = 41)) != null }
                // the driver closes the app
                app.sendBroadcast(Intent(app.getString(R.string.intent_close_app)).setPackage(app.packageName))
            } finally {
                drive.stop()
            }
            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            idleUntil("the message's notification") {
                notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == "Coffee at the next stop" }
            }
            val requests = List(server.requestCount) { server.takeRequest().path }
            assertEquals(listOf("/data-v3.gz", "/verify"), requests.filter { it == "/data-v3.gz" || it == "/verify" })
            // the check names message 41 alone: the body as sent, the entry time (24 characters, 8 a character) left out
            val json = """{"ids":[{"lba_id":41,"location_id":1,"entered_at":"yyyy-MM-ddTHH:mm:ss+hhmm"}],"appid":"ad-id-of-this-phone"}"""
            val time = json.indexOf("yyyy").let { 1 + 8 * it until 1 + 8 * (it + 24) }
            assertEquals("\"${BitEncoder.encode(json)}\"".removeRange(time), checked.single().removeRange(time))
        } finally {
            server.shutdown()
        }
    }
}
