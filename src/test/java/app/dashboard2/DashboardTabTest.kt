package app.dashboard2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.binding.MainScreenBinding
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.eventbuses.busRoadInfo
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The main screen's Dashboard tab opens the dashboard page, which shows the road the driver is on
 * as the app's road-info bus reports it; the speed sign over it opens the HUD.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class DashboardTabTest {
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The clickable Compose nodes under [view], in drawing order. */
    private fun clickables(view: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) out += n
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    @Test
    fun dashboardTabShowsTheRoadTheAppReportsAndItsSpeedSignOpensTheHud() {
        val main = AppStart.start().reached as MainActivity
        val binding = main.binding as MainScreenBinding

        binding.navSection.firstLabel.performClick()
        idle()

        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(MainViewModel.TabTarget.DASHBOARD, main.viewModel.tab.value)
        busRoadInfo.send(RoadInfoBundle().apply { road = "A12" })
        idle()
        val texts = AppStart.texts(main)
        assertTrue(texts.toString(), "A12" in texts)

        clickables(binding.footerCompose).first().config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(HUDActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
