package app.pribetra

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainScreenBinding
import com.google.firebase.FirebaseApp
import countrypicker.CountryPickerSheet
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.features.pribetra.views.activities.PribeTraActivity
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.layout
import nl.talririx.views
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A Pro driver (the local account server answers the Pro subscription): the menu's speed trap
 * history row opens the history, which lists the speed trap server's traps of the driver's country
 * for today; a trap opens its details, the toolbar's country action picks another country whose
 * traps the list then shows, and after a server error the retry button shows the list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class SpeedTrapHistoryTest {
    private var account: AccountServer? = null
    private val traps = MockWebServer()

    @After
    fun tearDown() {
        account?.shutdown()
        traps.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    private fun trap(id: String, start: String, end: String, road: String, municipal: String) =
        """{"id":"$id","latitude":52.37,"longitude":4.9,"start":"$start","end":"$end","direction":"","road":"$road",
           "municipal":"$municipal","updates":3,"reported":12,"hmp":13.5,"hmp_direction":0,"bunker":false,"hotspot":false}"""

    @Test
    fun proDriverSeesTheCountrysTrapsTheirDetailsAnotherCountryAndARetry() {
        val asked = CopyOnWriteArrayList<String>()
        val failNext = AtomicBoolean(false)
        traps.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                asked += path
                if (failNext.getAndSet(false)) return MockResponse().setResponseCode(500)
                val body = when {
                    // one trap set up a year ago and still standing, one of this year
                    path.startsWith("/galbezo_history/NL/") -> "[" + trap("nl1", "2024-12-30T07:00:00.000Z", "2025-01-02T18:00:00.000Z", "A1", "Muiden") + "," +
                        trap("nl2", "2025-03-04T08:00:00.000Z", "2025-03-04T09:30:00.000Z", "A12", "Veenendaal") + "]"
                    path.startsWith("/galbezo_history/BE/") -> "[" + trap("be1", "2025-03-04T08:00:00.000Z", "2025-03-04T09:00:00.000Z", "E40", "Brugge") + "]"
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        traps.start()
        account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(PribeTraManager.SPEED_TRAP_HISTORY_BASE_URL, traps.url("/").toString()).commit()

        val main = AppStart.start().reached as MainActivity
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        idle()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        tap(menu, menu.getString(R.string.flitshistorie))
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(PribeTraActivity::class.java.name, intent.component!!.className)
        val history = Robolectric.buildActivity(PribeTraActivity::class.java, intent).setup().get()

        // the driver's country (the Netherlands) for today, both of its traps
        advance { shows(history, "Muiden") && shows(history, "Veenendaal") }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertTrue(asked.toString(), "/galbezo_history/NL/$today" in asked)
        assertTrue(shows(history, "Muiden") && shows(history, "Veenendaal"))
        // each trap's time as its row draws it: the one standing from 2024 into 2025 with its days, the one of a day of 2025 with its hours
        val drawn = { at: String, pattern: String -> SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ROOT).parse(at)!!) }
        val times = listOf(drawn("2024-12-30T07:00", "dd MMM HH:mm") + " - " + drawn("2025-01-02T18:00", "dd MMM HH:mm"), "08:00 - 09:30")
        assertTrue(AppStart.texts(history).toString(), times.all { shows(history, it) })
        val toolbar = history.pribeTraToolbar
        assertEquals("NL", toolbar.actionView!!.binding.actionText.text.toString())

        // a trap opens its details
        tap(history, "Muiden")
        val nav = history.findNavController(R.id.navHostPribeTraFragment)
        advance { nav.currentDestination?.id == R.id.pribeTraDetailFragment }
        assertEquals(R.id.pribeTraDetailFragment, nav.currentDestination?.id)
        assertTrue(AppStart.texts(history).toString(), "A1" in AppStart.texts(history))
        history.onBackPressedDispatcher.onBackPressed()
        advance { nav.currentDestination?.id == R.id.pribeTraListFragment && shows(history, "Veenendaal") }

        // the country action opens the picker; Belgium's traps follow, after an error and a retry
        failNext.set(true)
        toolbar.actionView!!.binding.rootLayout.performClick()
        idle()
        val sheet = history.supportFragmentManager.fragments.filterIsInstance<CountryPickerSheet>().single()
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.countryRecyclerView)!!
        val belgium = Locale("", "BE").getDisplayCountry(Locale.getDefault())
        list.scrollToPosition(0)
        advance { row(list, belgium) != null }
        row(list, belgium)!!.performClick()
        idle()
        val retry = history.findViewById<View>(R.id.retryButton)!!
        advance { retry.isShown }
        assertTrue("the error view shows after the server error", retry.isShown)
        assertEquals("BE", toolbar.actionView!!.binding.actionText.text.toString())
        retry.performClick()
        advance { shows(history, "Brugge") }
        assertTrue(shows(history, "Brugge"))
        assertTrue(!retry.isShown && !shows(history, "Muiden"))
        assertEquals(2, asked.count { it.startsWith("/galbezo_history/BE/$today") })
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun advance(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Whether a text of the screen (laid out, as a drawn screen is) is [text]. */
    private fun shows(activity: Activity, text: String): Boolean {
        layout(activity.window.decorView)
        return AppStart.texts(activity).any { it == text }
    }

    /** The country picker's row showing [name], once the list has laid it out. */
    private fun row(list: RecyclerView, name: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { child -> views(child).any { it is TextView && it.text.toString() == name } }

    /** Taps the Compose node whose text is [text] (its clickable parent, as a finger does). */
    private fun tap(activity: Activity, text: String) {
        layout(activity.window.decorView)
        val nodes = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) nodes += n
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        var target: SemanticsNode? = nodes.first()
        while (target!!.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
