package app.talvera

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import org.junit.After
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
 * Trip logging's activation pages when the app is restored. A class of its own: a start without the
 * trip-history server of TripLoggingTest would leave the trip manager's singletons to its cases.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi", instrumentedPackages = ["sandbox.triplogging"])
class TripLoggingRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = AccountServer.proPlus()

    @After
    fun tearDown() {
        account.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theActivationPagesComeBackWhenTheAppIsRestored() {
        AppStart.start()
        account.start()
        assertTrue(account.logIn())
        val activation = AppStart.start(Intent.ACTION_VIEW, "talririx://x/trip-logging").reached as TalveRaActivateActivity
        // the system ends the app in the background and the driver comes back: the screen and its pages are made again
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activation, saved)
        val restored = Robolectric.buildActivity(TalveRaActivateActivity::class.java, activation.intent).setup(saved).get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(AppStart.texts(restored).contains(app.getString(R.string.trip_logging_save_trip_automatically_title)))
    }
}
