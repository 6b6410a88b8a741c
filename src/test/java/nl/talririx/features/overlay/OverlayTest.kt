/*
 * Checks that a Pro driver with the overlay setting on gets the floating overlay after the app
 * goes to the background. The test grants location permissions, logs in against a Pro account
 * server and turns the overlay preference on. It then moves the started app to the background and
 * advances the main looper two seconds. Next it picks the SHOW request sent to FMOverlayService
 * and runs that service by hand. Finally it checks the service's binding and the window manager's
 * added views for the speed view.
 */
package nl.talririx.features.overlay

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import app.notification.AppPrefs
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The floating overlay: for a Pro driver (the local account server answers the Pro subscription)
 * with the overlay setting on, leaving the app asks FMOverlayService to show its window, which holds
 * the speed and alert view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class OverlayTest {
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun proDriverLeavingTheAppGetsTheOverlay() {
        val app = RuntimeEnvironment.getApplication()
        // Permissions are granted before the app starts, so any check made during start-up already
        // sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        account = AccountServer.pro().start().also { assertTrue(it.logIn()) }
        AppPrefs.setBooleanPref(app, AppPrefs.overlayEnabled, true)

        AppStart.start().toBackground()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Drains every recorded service start until nextStartedService returns null; last picks
        // the final SHOW for FMOverlayService and throws if there is none.
        val show = generateSequence { shadowOf(app).nextStartedService }.last { it.component?.className == FMOverlayService::class.java.name && it.action == "SHOW" }
        // Robolectric does not run started services, so the service is built from that intent and
        // given onStartCommand with flags 0 and start id 1.
        val overlay = Robolectric.buildService(FMOverlayService::class.java, show).create().startCommand(0, 1).get()
        assertNotNull(overlay.overlayBinding)
        // The shadow window manager keeps the views passed to addView, so the overlay's window
        // root can be searched for the speed view.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views
        assertTrue(windows.any { it.findViewById<View>(R.id.currentSpeed) != null })
    }
}
