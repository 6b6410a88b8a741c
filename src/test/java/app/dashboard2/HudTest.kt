package app.dashboard2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.eventbus.SubscriptionGroup
import app.hud.destinations.HudMenuSheet
import app.notification.PreferenceKeys
import di.ColorScheme
import iq.busGPSConnection
import java.time.Duration
import nl.talririx.R
import nl.talririx.databinding.ActivityHudBinding
import nl.talririx.features.hud.views.activities.HUDActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The HUD that the dashboard's speed sign opens: opened the first time it shows its menu sheet; for
 * a driver who has seen its menu before, a lost GPS signal shows in its toast; paused and resumed (a sheet over it, multi-window) it holds each
 * bus subscription once, so each event is handled once. Apart from DashboardTabTest, as the
 * HUD's subscriptions on the app's buses outlive its case.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class HudTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(HUDActivity::class.java).also { PreferenceKeys.hudOpenedFirstTime.set(app, false) }.setup()

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun openedTheFirstTimeItShowsItsMenuSheet() {
        PreferenceKeys.hudOpenedFirstTime.set(app, true)
        Robolectric.buildActivity(HUDActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(ShadowDialog.getLatestDialog().let { it is HudMenuSheet && it.isShowing })
    }

    @Test
    fun lostGpsSignalIsShownInTheToast() {
        val hud = open().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        busGPSConnection.send(ColorScheme.NO_GPS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(app.getString(R.string.no_gps_title_short)), texts((hud.binding as ActivityHudBinding).toastView))
    }

    @Test
    fun pausedAndResumedItHoldsEachBusSubscriptionOnce() {
        val hud = open()
        val subscriptions = (HUDActivity::class.java.getDeclaredField("subscriptionList").apply { isAccessible = true }.get(hud.get()) as SubscriptionGroup).subscriptions
        val once = subscriptions.size

        hud.pause().resume()

        assertEquals(once, subscriptions.size)
    }
}
