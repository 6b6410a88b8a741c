/*
 * Serves one Zwolle trap as the app's encrypted format: gzipped JSON, encrypted with the app's
 * CipherUtil, with the IV placed ahead of the ciphertext and sent as octet-stream. It logs in a
 * Pro account, stores the local server's URL as the history base URL, opens the history screen and
 * polls until the trap's municipality and road are shown.
 */
package app.pribetra

import android.app.Activity
import android.os.Looper
import androidx.preference.PreferenceManager
import app.crypto.CipherUtil
import app.interceptor.EncryptInterceptor
import com.google.firebase.FirebaseApp
import java.time.Duration
import javax.crypto.Cipher
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.layout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The speed trap server answers as the app's requests go out (gzipped, then encrypted, IV first):
 * the history shows its trap. (A class of its own: the history keeps state from an earlier run in
 * the same process.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class SpeedTrapHistoryEncryptedTest {
    /**
     * Kept in a field so tearDown can shut it down even if the test fails before its end; it stays
     * null if never started.
     */
    private var account: AccountServer? = null
    /**
     * The local server plays the speed trap server; its dispatcher is set before it starts.
     */
    private val traps = MockWebServer()

    @After
    fun tearDown() {
        account?.shutdown()
        traps.shutdown()
        // Clearing the Firebase instances lets a later test in the same process start Firebase
        // again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun anEncryptedAnswerShowsItsTrap() {
        val app = RuntimeEnvironment.getApplication()
        val trap = """[{"id":"nl3","latitude":52.5,"longitude":6.1,"start":"2025-03-04T08:00:00.000Z","end":"2025-03-04T09:00:00.000Z","direction":"","road":"A28",
           "municipal":"Zwolle","updates":3,"reported":12,"hmp":13.5,"hmp_direction":0,"bunker":false,"hotspot":false}]"""
        // Built once, on the first request the server handles, and then reused for every later
        // request.
        val answer by lazy {
            val zipped = EncryptInterceptor.gzip(trap.toByteArray())!!
            // A null result from gzip or runCipher fails here through !!; the returned pair is
            // destructured and the IV is joined ahead of the encrypted body.
            CipherUtil.runCipher(app, Cipher.ENCRYPT_MODE, ByteArray(16), zipped, null)!!.let { (iv, body) -> iv + body }
        }
        traps.dispatcher = object : Dispatcher() {
            // Every request gets the same encrypted answer, whatever its path.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(answer))
        }
        traps.start()
        // The Pro login must succeed before the history opens; assertTrue fails at once otherwise.
        account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(PribeTraManager.SPEED_TRAP_HISTORY_BASE_URL, traps.url("/").toString()).commit()
        AppStart.start()
        val history = Robolectric.buildActivity(PribeTraActivity::class.java).setup().get()
        // Same polling as advance in the other history tests: up to 30 seconds of wall time, with
        // looper turns and short sleeps for the background request.
        val end = System.currentTimeMillis() + 30_000
        while (!shows(history, "Zwolle") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // After a timeout this assertion fails and lists the screen's texts in its message.
        assertTrue(AppStart.texts(history).toString(), shows(history, "Zwolle") && shows(history, "A28"))
    }

    /** Whether a text of the screen (laid out, as a drawn screen is) is [text]. */
    private fun shows(activity: Activity, text: String): Boolean {
        // Laying out first makes the texts match what a drawn screen would show.
        layout(activity.window.decorView)
        return AppStart.texts(activity).any { it == text }
    }
}
