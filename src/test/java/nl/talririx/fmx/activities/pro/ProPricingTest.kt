package nl.talririx.fmx.activities.pro

import android.app.Activity
import android.os.Looper
import nl.talririx.layout
import nl.talririx.idleUntil
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import app.compose.wrappers2.FMXTheme
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.activities.pro.ProLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Pro pricing from its launcher action: "Continue" without an account opens the pro log-in screen,
 * which the manifest declares; once logged in (on a local account server) the purchase goes to the
 * store, whose client answers that billing is unavailable here, so it is refused and nothing is paid.
 * "All view plans" opens the screen that sets the plans side by side, with their functions and prices.
 * On the log-in screen, a Google sign-in that comes back without an account says that the log-in failed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class ProPricingTest {
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun continueAsksForAnAccountAndTheStoreRefusesThePurchase() {
        val app = RuntimeEnvironment.getApplication()
        val pricing = AppStart.start("proPricing").reached as ProPricingActivity

        clickText(pricing, pricing.getString(R.string.action_continue))
        val login = shadowOf(app).nextStartedActivity
        assertEquals(ProLoginActivity::class.java.name, login.component!!.className)
        assertNotNull(login.resolveActivityInfo(app.packageManager, 0))

        account = AccountServer().start().also { it.logIn() }
        clickText(pricing, pricing.getString(R.string.action_continue))
        val end = System.currentTimeMillis() + 30_000
        while (pricing.purchaseState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }

        assertEquals(6, pricing.purchaseState.value)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun allViewPlansShowsThePlansToCompare() {
        val pricing = AppStart.start("proPricing").reached as ProPricingActivity
        val compare = pricing.getString(R.string.functions_common)
        assertFalse(AppStart.texts(pricing).contains(compare))

        clickText(pricing, pricing.getString(R.string.all_view_plans))
        // the plans to compare are composed and laid out after the tap
        idleUntil("the plans to compare") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            layout(pricing.window.decorView)
            AppStart.texts(pricing).containsAll(listOf(compare, pricing.getString(R.string.euro_s_per_month)))
        }
    }

    @Test
    fun aSelectedPlanRowsBorderColoursDifferFromAnUnselectedOnes() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var borders: List<List<Color>> = emptyList()
        // the colours SubscriptionSelectionRow draws a plan row's border with, selected and not
        screen.setContent { FMXTheme { borders = FMXTheme.colors.proColors.let { listOf(it.selectedGradient.value, it.unselectedGradient.value) } } }
        idleUntil { borders.isNotEmpty() }
        assertNotEquals(borders[0], borders[1])
    }

    @Test
    fun aFailedGoogleSignInOnTheLogInScreenSaysTheLogInFailed() {
        AppStart.installProviders()
        val login = Robolectric.buildActivity(ProLoginActivity::class.java).setup().get()
        login.googleSignInButton.performClick()
        // the account chooser comes back without an account
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(dialog.window!!.decorView).contains(login.getString(R.string.login_failed)))
    }

    private fun clickText(pricing: ProPricingActivity, text: String) {
        var node: SemanticsNode? = nodes(pricing.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun nodes(v: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return when (v) {
            is RootForTest -> all(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
