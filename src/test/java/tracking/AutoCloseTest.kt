package tracking

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import app.autostart.AutoStartViewModel
import app.location4.LocationFlows
import app.task2.TaskScheduler
import java.time.Duration
import nl.talririx.Driving
import nl.talririx.R
import nl.talririx.appViewModel
import nl.talririx.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The idle auto-close (the autostart settings' switch, on by default), from the app's start with
 * its base service running: a car that keeps moving stays open past five minutes, and so does one
 * standing still with the switch off; switched on, five minutes standing still close the app: the
 * close broadcast goes out, the base service stops, and once it has ended a notification tells the
 * driver that the app closed while idle.
 */
@RunWith(RobolectricTestRunner::class)
// the tracker reads System.currentTimeMillis: instrumented, its package reads Robolectric's clock, which the test moves on
@Config(instrumentedPackages = ["tracking"])
class AutoCloseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val drive = Driving()
    private val screen = ViewModelStore()
    private var lat = 52.0

    private fun closed() = shadowOf(app).broadcastIntents.any { it.action == app.getString(R.string.intent_close_app) }

    /**
     * Two minutes pass before each GPS fix, then the tracker's tick comes (its 10 s timer also ticks
     * on its own, in real time); a [moving] car's fix is a kilometre further north.
     */
    private fun minutes(tracker: AutoCloseTracker, steps: Int, moving: Boolean) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        if (moving) lat += 0.009
        val fix = Location("gps").apply {
            latitude = lat; longitude = 5.3; speed = if (moving) 8f else 0f; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        idleUntil("the fix taken") { LocationFlows.lastLocation.value?.elapsedRealtimeNanos == fix.elapsedRealtimeNanos }
        shadowOf(Looper.getMainLooper()).idle()
        tracker.timerTask.run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun standingStillForFiveMinutesClosesTheAppOnlyWithTheSwitchOn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        try {
            drive.start()
            idleUntil("the auto-close task started") {
                TaskScheduler.tasks.any { it is AutoCloseTracker && it.lifecycle.currentState == Lifecycle.State.STARTED }
            }
            val tracker = TaskScheduler.tasks.filterIsInstance<AutoCloseTracker>().single()
            minutes(tracker, 5, moving = true)
            assertFalse(closed())

            val settings = appViewModel<AutoStartViewModel>(screen)
            settings.onAutoCloseAfterFiveMinutesChanged(false)
            minutes(tracker, 3, moving = false)
            assertFalse(closed())

            settings.onAutoCloseAfterFiveMinutesChanged(true)
            minutes(tracker, 3, moving = false)
            assertTrue(closed())
            assertTrue(shadowOf(drive.service!!.get()).isStoppedBySelf)
        } finally {
            drive.stop()
            screen.clear()
        }
        // the stopped service has ended, as on a phone
        val title = app.getString(R.string.common_idle_closed, app.getString(R.string.app_name))
        idleUntil("the closed notification") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title }
        }
    }
}
