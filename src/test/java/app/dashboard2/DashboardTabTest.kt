package app.dashboard2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import app.binding.MainScreenBinding
import app.devenv.AppUrlProvider
import com.google.firebase.FirebaseApp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import nl.talririx.Driving
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamRepository
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmx.activities.main.MainViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's Dashboard tab opens the dashboard page; while driving it shows, from the app's
 * own data, the road and the users ahead that the road server gives and the speed cam ahead on
 * that road (the reports ahead); the speed sign over it opens the HUD.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class DashboardTabTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The Compose nodes under [view], in drawing order. */
    private fun nodes(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            out += n
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is RootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun dashboardTabShowsTheRoadUsersAndReportsAheadWhileDrivingAndItsSpeedSignOpensTheHud() {
        val road = MockWebServer().apply { dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"RN":"A2","MS":120,"HW":true,"U":7}""")
        } }
        road.start()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(AppUrlProvider.ROAD_INFO_BASE_URL, road.url("/road").toString().trimEnd('/')).commit()
        // a 100 speed cam (type 37) on the A2, ahead of the drive, in the app's own data
        runBlocking { SpeedCamRepository.insertOrUpdateSpeedCam(app, DbSpeedCam(4005, 52.1075, 5.3, 37, GeoHash.withCharacterPrecision(52.1075, 5.3, 5).toBase32(), "A2", "Utrecht", 0, "NL")) }
        val drive = Driving()
        try {
            val main = drive.start()
            val binding = main.binding as MainScreenBinding
            binding.navSection.firstLabel.performClick()
            idle()
            assertEquals(1, binding.viewPager.currentItem)
            assertEquals(MainViewModel.TabTarget.DASHBOARD, main.viewModel.tab.value)

            val dashboard = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()
            drive.until(52.09) { texts(dashboard).containsAll(listOf("A2", "7", "Speed cam type 100")) }
            val texts = texts(dashboard)
            // the header: the road and the users ahead; the list: the speed cam ahead with its limit
            assertTrue(texts.toString(), texts.containsAll(listOf("A2", "7", "Speed cam", "Speed cam type 100", "100")))

            while (shadowOf(main).nextStartedActivity != null) Unit
            nodes(binding.footerCompose).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(HUDActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        } finally {
            drive.stop()
            road.shutdown()
        }
    }
}
