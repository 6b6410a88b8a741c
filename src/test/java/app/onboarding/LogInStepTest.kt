package app.onboarding

import android.content.Intent
import android.os.Looper
import app.navigation3.OnboardingDestination
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.features.onboarding.composables.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A driver without an account who follows the profile link gets the onboarding; its log-in step
 * (where the register step's log-in link leads) draws the sign-in form. The step's Scaffold was
 * handed the form as a composable class, which has no erased invoke: drawing it threw
 * AbstractMethodError.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class LogInStepTest {
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    @Test
    fun logInStepDrawsTheSignInForm() {
        val onboarding = AppStart.start(Intent.ACTION_VIEW, "talririx://x/profile").reached as OnboardingActivity

        onboarding.navController!!.navigate(OnboardingDestination.Login)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val texts = AppStart.texts(onboarding)
        assertTrue(texts.toString(), texts.contains(onboarding.getString(R.string.sign_in_with_profile)))
        assertTrue(texts.toString(), texts.contains(onboarding.getString(R.string.common_password)))
    }
}
