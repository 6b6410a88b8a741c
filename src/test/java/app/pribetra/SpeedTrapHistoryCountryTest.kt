/*
 * Serves a Dutch and a Belgian speed trap history from a local web server, logs in a Pro account,
 * points the app's history base URL at that server and opens the history screen. It then picks
 * Belgium in the toolbar's country picker and checks that the rows show the Belgian trap and no
 * longer the Dutch road. The main looper is driven by hand: idle runs it for a fixed second, and
 * advance polls a condition so that background network work can finish between turns. The
 * dispatcher, the login and the stored URL are all set up before the app and the activity start.
 */
package app.pribetra

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import countrypicker.CountryPickerSheet
import java.time.Duration
import java.util.Locale
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.layout
import nl.talririx.views
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
 * The speed trap history of another country (picked with the toolbar's country action) shows each
 * trap with its own road sign, not the road of the trap that the row showed before. (A class of its
 * own: the history keeps state from an earlier run in the same process.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class SpeedTrapHistoryCountryTest {
    /**
     * Kept in a field so tearDown can shut the account server down even when the test fails early;
     * it stays null if the server never started.
     */
    private var account: AccountServer? = null
    /**
     * Answers the history requests; it is shut down in tearDown whether or not it was started.
     */
    private val traps = MockWebServer()

    @After
    fun tearDown() {
        account?.shutdown()
        traps.shutdown()
        // Clearing the Firebase instances lets the next test's app start set Firebase up again in
        // the same process.
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * Only the id, road and municipality vary; coordinates, times and counts are the same for
     * every trap.
     */
    private fun trap(id: String, road: String, municipal: String) =
        """{"id":"$id","latitude":52.37,"longitude":4.9,"start":"2025-03-04T08:00:00.000Z","end":"2025-03-04T09:00:00.000Z","direction":"","road":"$road",
           "municipal":"$municipal","updates":3,"reported":12,"hmp":13.5,"hmp_direction":0,"bunker":false,"hotspot":false}"""

    @Test
    fun anotherCountrysTrapsShowTheirOwnRoads() {
        traps.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // A request without a path becomes an empty string and so falls through to the 404
                // branch.
                val path = request.path.orEmpty()
                val body = when {
                    // Only the country prefix is matched, so any date after it gets the same
                    // answer; for example, "/galbezo_history/BE/<any day>" returns the single
                    // Brugge trap.
                    path.startsWith("/galbezo_history/NL/") -> "[" + trap("nl2", "A12", "Veenendaal") + "]"
                    path.startsWith("/galbezo_history/BE/") -> "[" + trap("be1", "E40", "Brugge") + "]"
                    else -> return MockResponse().setResponseCode(404)
                }
                // The JSON content type is set explicitly on each successful answer.
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        traps.start()
        // The Pro account must be logged in before the history opens; assertTrue fails at once if
        // logIn returns false.
        account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        // commit writes synchronously, so the local server's URL is stored before AppStart and the
        // activity are built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(PribeTraManager.SPEED_TRAP_HISTORY_BASE_URL, traps.url("/").toString()).commit()
        AppStart.start()
        val history = Robolectric.buildActivity(PribeTraActivity::class.java).setup().get()
        // Waits up to 30 seconds for the Dutch list to load before checking its municipality and
        // road.
        advance { shows(history, "Veenendaal") }
        assertTrue(AppStart.texts(history).toString(), shows(history, "Veenendaal") && shows(history, "A12"))

        // Tapping the root layout of the toolbar's action view opens the country picker; idle lets
        // the sheet's fragment transaction run, and single() fails unless exactly one sheet is
        // present.
        history.pribeTraToolbar.actionView!!.binding.rootLayout.performClick()
        idle()
        val sheet = history.supportFragmentManager.fragments.filterIsInstance<CountryPickerSheet>().single()
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.countryRecyclerView)!!
        // Belgium's name in the default locale, the text its picker row is matched against.
        val belgium = Locale("", "BE").getDisplayCountry(Locale.getDefault())
        // row sees only children the RecyclerView has laid out, so the list is put at its first
        // position and polled until Belgium's row is among them.
        list.scrollToPosition(0)
        advance { row(list, belgium) != null }
        row(list, belgium)!!.performClick()
        advance { shows(history, "Brugge") }
        // The check that A12 is gone is what catches a row that shows Brugge but still keeps the
        // road of the Dutch trap it showed before.
        assertTrue(AppStart.texts(history).toString(), shows(history, "Brugge") && shows(history, "E40") && !shows(history, "A12"))
    }

    /**
     * Always runs ten looper turns of 100 ms each, one second of looper time, whatever the
     * screen's state.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /**
     * Returns when done is true or after 30 seconds of wall time without failing, leaving the
     * caller's assertion to report; the 20 ms sleep gives background threads time between looper
     * turns.
     */
    private fun advance(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Whether a text of the screen (laid out, as a drawn screen is) is [text]. */
    private fun shows(activity: Activity, text: String): Boolean {
        // Laying out first makes the collected texts match what a drawn screen would show now.
        layout(activity.window.decorView)
        return AppStart.texts(activity).any { it == text }
    }

    /** The country picker's row showing [name], once the list has laid it out. */
    private fun row(list: RecyclerView, name: String) =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { child -> views(child).any { it is TextView && it.text.toString() == name } }
}
