package app.onboarding

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A driver without an account who follows the profile link gets the onboarding; its log-in step
 * (where the register step's log-in link leads) draws the sign-in form. The step's Scaffold was
 * handed the form as a composable class, which has no erased invoke: drawing it threw
 * AbstractMethodError. Started with the log-in extra, the onboarding opens at that step; the
 * register step's "Already a profile Log in" link leads there too.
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

    @Test
    fun logInExtraOpensTheLogInStep() {
        assertSignInForm(onboarding("navigate_to_login"))
    }

    @Test
    fun registerStepLogInLinkReachesTheLogInStep() {
        val onboarding = onboarding("navigate_to_register")
        val link = onboarding.getString(R.string.already_a_profile) + " " + onboarding.getString(R.string.log_in)

        val node = nodes(onboarding.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == link } == true }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertSignInForm(onboarding)
    }

    private fun onboarding(navigateTo: String): OnboardingActivity {
        AppStart.installProviders()
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("extra_navigate_to", navigateTo)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return onboarding
    }

    private fun assertSignInForm(onboarding: OnboardingActivity) {
        val texts = AppStart.texts(onboarding)
        assertTrue(texts.toString(), texts.contains(onboarding.getString(R.string.sign_in_with_profile)))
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
