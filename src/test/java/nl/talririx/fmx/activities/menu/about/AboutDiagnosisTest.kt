package nl.talririx.fmx.activities.menu.about

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import dg.ui.EmailInputDialog
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The about screen's diagnosis row (in the developer options, shown after five taps on the version)
 * opens the diagnosis dialog, which asks for the e-mail address the logs are filed under.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class AboutDiagnosisTest {
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun diagnosisRowAsksForTheAddressTheLogsAreFiledUnder() {
        AppStart.installProviders()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        idle()
        repeat(5) { tap(about, about.getString(R.string.common_version_format, "13.13", "1187")) }
        tap(about, about.getString(R.string.diagnosis_action))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is EmailInputDialog && dialog.isShowing)
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun tap(activity: Activity, text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun node(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) nodes += n
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        nodes.single().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
