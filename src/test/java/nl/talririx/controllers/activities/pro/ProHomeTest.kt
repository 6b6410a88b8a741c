/*
 * Checks that a Pro driver can get from the main screen to the Pro home through the menu, driving
 * each step by hand in Robolectric. The test logs in against a Pro account server and clicks the
 * main screen's nav icon. It then builds each activity from the intent the previous one recorded
 * and taps a Compose row by its text. The account field is shared with tearDown, which shuts the
 * server down only if a test started it. The helpers idle and nodes advance the paused main looper
 * and collect the semantics nodes.
 */
package nl.talririx.controllers.activities.pro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.binding.MainScreenBinding
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.menu.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A Pro driver (the local account server answers the Pro subscription): the menu's subscription row
 * opens the Pro home, whose rows show the driver's Pro settings from its view model.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class ProHomeTest {
    /**
     * Stays null until a test starts the server, so tearDown skips the shutdown when a test fails
     * earlier.
     */
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        // Drops FirebaseApp instances so the next test in the same process can initialise Firebase
        // again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun proDriversSubscriptionRowOpensTheProHome() {
        // Asserting the log-in here makes a refused log-in fail at this step rather than on a
        // later screen.
        account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        val main = AppStart.start().reached as MainActivity
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        idle()
        // Robolectric only records started activities, so the menu is built from the popped intent
        // and taken through its lifecycle by setup.
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()

        // Searches the merged semantics tree; first throws if no node shows the subscription text.
        var node: SemanticsNode? = nodes(menu.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == menu.getString(R.string.profile_settings_subscription) } == true }
        // The text node itself may not be clickable, so the loop climbs to the nearest ancestor
        // with OnClick; with none, node becomes null and the !! throws.
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(ProHomeActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(ProHomeActivity::class.java, intent).setup().get()
        idle()
        // the app icon row shows its title in lower case
        assertTrue(AppStart.texts(home).any { it.equals(home.getViewModel().appIconTitle, ignoreCase = true) })
    }

    /**
     * Advances the paused main looper's clock by one second, running posted and delayed work such
     * as activity starts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun nodes(v: View): List<SemanticsNode> {
        // Depth first, parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        // A view that is a Compose root yields its whole tree and is not descended into as a
        // ViewGroup; other views contribute nothing.
        return when (v) {
            is RootForTest -> all(v.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
