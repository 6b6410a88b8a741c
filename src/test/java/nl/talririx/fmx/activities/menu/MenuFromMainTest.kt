package nl.talririx.fmx.activities.menu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.binding.MainScreenBinding
import app.core.AppPrefs
import com.google.firebase.FirebaseApp
import dg.ui.EmailInputDialog
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.controllers.activities.main.MainDrawerActivity
import nl.talririx.controllers.activities.main.OpenFleetFromMenu
import nl.talririx.controllers.activities.register.RegisterActivity
import nl.talririx.features.fleet.onboarding.FleetOnboardingActivity
import nl.talririx.features.diagnosis.views.activities.DiagnosisMainActivity
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.menu.about.AboutActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * The menu icon of the main screen's tab row opens the menu (which draws once, the theme it was
 * started with being no change); the menu's about row opens the about screen with its licences
 * (five taps on its version show the developer options, whose diagnosis row asks for an e-mail address), the speed trap history row the Pro Plus
 * offer for a driver without it, and its help row the diagnosis screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class MenuFromMainTest {
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Taps the Compose node whose (merged) text is [text]. */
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

    /** Opens the activity [from] started last, as Android would, and checks it is a [expected]. */
    private fun next(from: Activity, expected: Class<out Activity>): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get().also { idle() }
    }

    @Test
    fun menuOpensFromTheMainScreenAndLeadsToAboutAndDiagnosis() {
        val main = AppStart.start().reached as MainActivity

        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        idle()
        val menu = next(main, MenuActivity::class.java)

        tap(menu, menu.getString(R.string.nav_about, menu.getString(R.string.app_name)))
        val about = next(menu, AboutActivity::class.java)
        assertTrue(menu.getString(R.string.screen_settings_home_about_licenses) in AppStart.texts(about))
        // Five taps on the version line show the developer options with the C-ITS environment row.
        assertTrue(menu.getString(R.string.cits_url) !in AppStart.texts(about))
        repeat(5) { tap(about, about.getString(R.string.common_version_format, "13.13", "1187")) }
        assertTrue(menu.getString(R.string.cits_url) in AppStart.texts(about))
        // Their diagnosis row asks for the e-mail address the logs are filed under.
        tap(about, about.getString(R.string.diagnosis_action))
        assertTrue(ShadowDialog.getLatestDialog().let { it is EmailInputDialog && it.isShowing })

        // The speed trap history row: a driver without Pro is offered Pro Plus.
        tap(menu, menu.getString(R.string.flitshistorie))
        val pricing = next(menu, ProPricingActivity::class.java)
        assertEquals("pro_plus", pricing.intent.getStringExtra("proType"))

        tap(menu, menu.getString(R.string.faq))
        val diagnosis = next(menu, DiagnosisMainActivity::class.java)
        assertEquals(R.id.diagnosis_graph, diagnosis.findNavController(R.id.navHostDiagnosisFragment).graph.id)
    }

    /** The rows of [activity]'s Compose screens that show their check mark (a clickable node inside the row). */
    private fun checked(activity: Activity): List<String> {
        val rows = mutableListOf<String>()
        fun node(n: SemanticsNode) {
            val text = n.config.getOrNull(SemanticsProperties.Text)
            if (text != null && n.children.any { SemanticsActions.OnClick in it.config }) rows += text.joinToString { it.text }
            n.children.forEach(::node)
        }
        fun walk(v: View) {
            if (v is RootForTest) node(v.semanticsOwner.rootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return rows
    }

    /** The developer options' C-ITS environment screen checks the environment chosen before, and then the one tapped. */
    @Test
    fun citsEnvironmentScreenChecksTheChosenEnvironment() {
        val main = AppStart.start().reached as MainActivity
        AppPrefs.citsBaseUrl.putString(main, CITSBaseURL.STAGING.name)
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        idle()
        val menu = next(main, MenuActivity::class.java)
        tap(menu, menu.getString(R.string.nav_about, menu.getString(R.string.app_name)))
        val about = next(menu, AboutActivity::class.java)
        repeat(5) { tap(about, about.getString(R.string.common_version_format, "13.13", "1187")) }
        tap(about, about.getString(R.string.cits_url))

        assertEquals(listOf("Staging"), checked(about))
        tap(about, "Acceptance")
        assertEquals(listOf("Acceptance"), checked(about))
        assertEquals(CITSBaseURL.ACCEPTANCE.name, AppPrefs.citsBaseUrl.getString(about))
    }

    /** A signed-out driver's menu header ("Sign in") opens the registration screen on its first step. */
    @Test
    fun signedOutMenuHeaderOpensRegistration() {
        val main = AppStart.start().reached as MainActivity
        (main.binding as MainScreenBinding).navSection.secondIcon.performClick()
        idle()
        val menu = next(main, MenuActivity::class.java)

        tap(menu, menu.getString(R.string.sign_in))
        val register = next(menu, RegisterActivity::class.java)
        assertEquals(R.id.registerFragment, register.findNavController(R.id.navHostRegisterFragment).currentDestination?.id)
    }

    /** Fleet opened from the drawer's menu takes a driver without a fleet company to the fleet onboarding's welcome step. */
    @Test
    fun fleetFromTheMenuOpensTheFleetWelcome() {
        AppStart.start()
        val drawer = Robolectric.buildActivity(MainDrawerActivity::class.java).setup().get()
        OpenFleetFromMenu(drawer)()
        val fleet = next(drawer, FleetOnboardingActivity::class.java)
        assertEquals(R.id.fleetWelcomeFragment, fleet.findNavController(R.id.fleetOnboardingNavHostFragment).currentDestination?.id)
    }
}
