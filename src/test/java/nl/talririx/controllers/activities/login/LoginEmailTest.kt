package nl.talririx.controllers.activities.login

import android.os.Looper
import android.view.View
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.views.nightmode.NightmodeFMTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The log-in screen opens on its e-mail step. No screen that AppStart reaches leads there by a tap
 * (the main drawer's logged-out popup and invite dialog do), so it is opened with the plain intent
 * they use. Opening the step logs no continue tap (Analytics events go to the Android log); a tap
 * on continue with an e-mail address does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class LoginEmailTest {
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun openingTheEmailStepLogsNoContinueTapButTheTapDoes() {
        AppStart.installProviders()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun taps() = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("login - action - ") }
        assertEquals(emptyList<String>(), taps())

        login.findViewById<NightmodeFMTextInput>(R.id.fragmentLoginEmailInputEditText)!!.setInputText("driver@example.com")
        login.findViewById<View>(R.id.fragmentLoginEmailContinueButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("login - action - continue button tapped", "login - action - login button tapped {Button=continue}"), taps())
    }
}
