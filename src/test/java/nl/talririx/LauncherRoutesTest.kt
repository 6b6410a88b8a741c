/*
 * Robolectric tests that start the app through AppStart's launcher routes and check the screen
 * each one reaches: its class, the height of its Compose content and the texts on it. Compose
 * screens are read and driven through their unmerged semantics trees. The private tap finds a node
 * by its exact text and climbs to the nearest ancestor with an OnClick action. The main looper's
 * clock moves only when a test idles it, so each step that posts work (a tap, a back press, a
 * permission answer) is followed by idle.
 */
package nl.talririx

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.controllers.activities.route.RouteActivity
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.views.button.MultiButton
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Screens the launcher's routes reach, started as Android starts them (AppStart): the FM device
 * entry draws the device screen, the profile link of a driver without an account draws the
 * onboarding, a navigation link to a point opens the route overview to that point, and the first
 * run's onboarding lets the driver go on only once the privacy policy is agreed to. A fresh install's
 * main screen opens that onboarding; it ends back on the main screen and is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class LauncherRoutesTest {
    /**
     * Each test's AppStart.installProviders sets up a FirebaseApp; clearing it afterwards lets the
     * next test's providers create one afresh.
     */
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    /**
     * Depth-first search for the greatest ComposeView height, 0 when there is none; ComposeView is
     * matched before ViewGroup, so a ComposeView's own children are not searched.
     */
    private fun composeHeight(v: View): Int = when (v) {
        is ComposeView -> v.height
        is ViewGroup -> (0 until v.childCount).maxOfOrNull { composeHeight(v.getChildAt(it)) } ?: 0
        else -> 0
    }

    @Test
    fun deviceEntryDrawsTheDeviceScreen() {
        // fmDevice goes in as the intent action of the launcher's intent.
        val result = AppStart.start("fmDevice")

        val screen = result.reached!!
        assertEquals(DeviceActivity::class.java, screen.javaClass)
        assertTrue(composeHeight(screen.window.decorView) > 0)
        // Both strings come from the screen's own resources, so the check holds in any locale the
        // test runs in.
        assertTrue(result.texts.containsAll(listOf(screen.getString(R.string.warnings), screen.getString(R.string.manage_talririx_devices))))
    }

    @Test
    fun manageDevicesListsThePairedDeviceAndOpensItsSettingsAndThePairing() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh device manager for this test's Application, so it reads the device stored next
        // rather than state left by an earlier test.
        renewSingleton(BleDeviceManager)
        // Stored before the app starts, so the manage list has one paired device to show under its
        // nickname.
        BleDeviceInformation.persistDeviceInfo(app, BleDeviceInformation("C0:11:22:33:44:55", nickname = "Dashboard one"))
        val screen = AppStart.start("fmDevice").reached as DeviceActivity

        tap(screen, screen.getString(R.string.manage_talririx_devices))
        assertTrue(shows(screen, "Dashboard one", screen.getString(R.string.connect_device)))
        tap(screen, "Dashboard one")
        assertTrue(shows(screen, screen.getString(R.string.edit_device), "Dashboard one", screen.getString(R.string.unpair)))
        // Back leaves the device's settings for the list, where the connect entry is.
        screen.onBackPressedDispatcher.onBackPressed()
        idle()
        tap(screen, screen.getString(R.string.connect_device))

        // The pairing screen is only recorded as a started intent, not opened; the lines below
        // build it from that same intent.
        val pairing = shadowOf(app).nextStartedActivity
        assertEquals(TalririxDevicePairingActivity::class.java.name, pairing.component!!.className)
        // the pairing screen opens on its first step
        val steps = Robolectric.buildActivity(TalririxDevicePairingActivity::class.java, pairing).setup().get()
        assertEquals(R.id.fragment_talririx_device_pairing_start, androidx.navigation.Navigation.findNavController(steps, R.id.nav_host_fragment).currentDestination!!.id)
    }

    /** Taps the clickable node that holds [text], and lets the screen settle and lay out. */
    private fun tap(screen: android.app.Activity, text: String) {
        // Matches a node whose Text equals text exactly, not a substring; the first match in
        // pre-order wins.
        fun find() = semantics(screen.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // a list's row is there once the screen has composed and laid it out
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); layout(screen.window.decorView); find() != null }
        // If idleUntil stops without a match, the !! below fails the test with a
        // NullPointerException.
        var item: SemanticsNode? = find()
        // In the unmerged tree the text node itself may carry no click action, so the search
        // climbs to the nearest ancestor that has one.
        while (item!!.config.getOrNull(SemanticsActions.OnClick) == null) item = item.parent
        item.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // Lays the screen out again so nodes of what the tap opened have sizes and places before
        // the next search.
        layout(screen.window.decorView)
    }

    /** Whether the screen comes to show all [texts] within thirty seconds, as its frames go on. */
    private fun shows(screen: android.app.Activity, vararg texts: String): Boolean {
        // The run block idles 200 ms, lays out and yields false so idleUntil goes on; it runs only
        // while some text is still missing.
        idleUntil { AppStart.texts(screen).containsAll(texts.toList()) || run { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); layout(screen.window.decorView); false } }
        // Checked again because idleUntil may end without the texts; the false result, not an
        // exception, reports it.
        return AppStart.texts(screen).containsAll(texts.toList())
    }

    /**
     * Flattens every semantics node of every Compose root under v, each tree in pre-order;
     * RootForTest is tested first because such roots are Views too.
     */
    private fun semantics(v: View): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return when (v) {
            is RootForTest -> all(v.semanticsOwner.unmergedRootSemanticsNode)
            is ViewGroup -> (0 until v.childCount).flatMap { semantics(v.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Test
    fun profileLinkWithoutAccountDrawsTheOnboarding() {
        val result = AppStart.start(Intent.ACTION_VIEW, "talririx://x/profile")

        val screen = result.reached!!
        // The Compose onboarding class in the composables package, not the view-based one the
        // first-run tests use.
        assertEquals(nl.talririx.features.onboarding.composables.OnboardingActivity::class.java, screen.javaClass)
        assertTrue(composeHeight(screen.window.decorView) > 0)
        assertTrue(result.texts.isNotEmpty())
    }

    @Test
    fun navigationLinkToAPointOpensTheRouteToIt() {
        // The point 52.37,4.89 in the link must come back as the destination's latitude and
        // longitude, within 1e-9.
        val result = AppStart.start(Intent.ACTION_VIEW, "google.navigation:q=52.37,4.89")

        val main = result.reached!!
        assertEquals(MainActivity::class.java, main.javaClass)
        // The link ends on the main screen carrying the routeOverview action.
        assertEquals("routeOverview", main.intent.action)
        @Suppress("DEPRECATION")
        val location = main.intent.getParcelableExtra<Destination>("destination")!!.location!!
        assertEquals(52.37, location.latitude, 1e-9)
        assertEquals(4.89, location.longitude, 1e-9)
    }

    @Test
    fun onboardingGoesOnOnlyOnceThePrivacyPolicyIsAgreed() {
        AppStart.installProviders()
        // Built directly, without AppStart, so only the providers installed above are needed.
        val onboarding = Robolectric.buildActivity(nl.talririx.features.onboarding.OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val agree = onboarding.findViewById<AppCompatCheckBox>(R.id.check_box)
        val next = onboarding.findViewById<MultiButton>(R.id.button)
        assertFalse(next.isEnabled)

        agree.performClick()

        assertTrue(next.isEnabled)
    }

    @Test
    fun freshInstallShowsTheOnboardingOnceAndEndsOnTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // firstRun leaves finishedTutorial1 unset, so the main screen opens the onboarding: main
        // is opened first and the onboarding is on top.
        val first = AppStart.start(firstRun = true)
        val onboarding = first.reached as nl.talririx.features.onboarding.OnboardingActivity
        assertEquals(MainActivity::class.java, first.opened.first().javaClass)

        // Agree to the policy, go on, then go on again, which asks for a permission.
        onboarding.findViewById<View>(R.id.check_box)!!.performClick()
        onboarding.findViewById<View>(R.id.button)!!.performClick()
        idle()
        onboarding.findViewById<View>(R.id.button)!!.performClick()
        idle()
        val asked = shadowOf(onboarding).lastRequestedPermission
        // An IntArray of zeros answers PERMISSION_GRANTED for each permission asked.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        idle()
        // Goes on without an account; the last button below ends the onboarding.
        onboarding.findViewById<View>(R.id.skip_login_button)!!.performClick()
        idle()
        onboarding.findViewById<View>(R.id.button)!!.performClick()

        assertTrue(onboarding.isFinishing)
        // The main screen stays open beneath it, so finishing the onboarding lands back there.
        assertFalse(first.opened.first().isFinishing)
        // The second start passes firstRun too, so only the value the onboarding stored when it
        // finished lets it reach the main screen directly.
        assertEquals(MainActivity::class.java, AppStart.start(firstRun = true).reached!!.javaClass)
    }

    @Test
    fun theAddHomeShortcutOpensTheRouteScreenOnceThoughTheMainScreenIsRecreated() {
        val result = AppStart.start("addHome")
        assertEquals(RouteActivity::class.java, result.reached!!.javaClass)

        val intent = result.opened.single { it is MainActivity }.intent
        // A new main screen from the same intent starts the route screen once, at its first
        // creation.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(RouteActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // the driver turns the phone: the main screen is made anew from its saved state
        val saved = Bundle()
        // The state is saved before destroy, as when the phone turns; setup(saved) hands that
        // bundle to the new activity.
        main.saveInstanceState(saved).pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java, intent).setup(saved)
        idle()

        // The main screen restored from its saved state must not open the route screen again.
        assertNull(started.nextStartedActivity)
    }

    /**
     * Advances the paused main looper's clock by three seconds, running each task due in that
     * time, so work a tap or back press posted with a delay runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}
