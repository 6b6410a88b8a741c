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
import androidx.compose.ui.text.AnnotatedString
import app.account.AccountManager
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.R
import nl.talririx.idleUntil
import nl.talririx.layout
import nl.talririx.features.onboarding.composables.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * register step's "Already a profile Log in" link leads there too. Logging in with an e-mail reaches
 * the account server (a local one) with what the driver typed, and the profile link then opens the
 * menu of the signed-in driver. Registering with an e-mail reaches it too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class LogInStepTest {
    private var account: AccountServer? = null

    @After
    fun clearFirebase() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun logInWithEmailReachesTheAccountServerAndTheProfileShowsTheDriver() {
        val server = AccountServer().start().also { account = it }
        val onboarding = AppStart.start("viewLoginUser").reached as OnboardingActivity
        typeAndSend(onboarding, "typed@example.com", "secret123", onboarding.getString(R.string.login)) { server.requests.any { it.path.startsWith("/parse/login") } }

        val login = server.requests.first { it.path.startsWith("/parse/login") }
        assertTrue(login.body, login.body.contains("\"username\":\"typed@example.com\"") && login.body.contains("\"password\":\"secret123\""))
        val profile = AppStart.start(Intent.ACTION_VIEW, "talririx://x/profile")
        assertEquals(MenuActivity::class.java, profile.reached!!.javaClass)
        assertTrue(profile.texts.toString(), profile.texts.contains("typed@example.com"))
    }

    @Test
    fun registerWithEmailReachesTheAccountServerAndSignsTheDriverIn() {
        val server = AccountServer().start().also { account = it }
        val onboarding = AppStart.start(Intent.ACTION_VIEW, "talririx://x/profile").reached as OnboardingActivity
        typeAndSend(onboarding, "new@example.com", "secret123", onboarding.getString(R.string.create_profile)) { server.requests.any { it.path == "/account/register" } }

        val register = server.requests.first { it.path == "/account/register" }
        assertTrue(register.body, register.body.contains("\"username\":\"new@example.com\"") && register.body.contains("\"password\":\"secret123\""))
        assertEquals("new@example.com", AccountManager.getInstance(onboarding).user?.email)
    }

    /**
     * Types the e-mail and password into the form's two fields and taps the form's button; then waits until the
     * request [sent] reached the server and the driver is signed in (the account calls run in the background).
     */
    private fun typeAndSend(onboarding: OnboardingActivity, email: String, password: String, button: String, sent: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        fun fields() = nodes(onboarding.window.decorView).filter { SemanticsActions.SetText in it.config }
        fun send() = nodes(onboarding.window.decorView).lastOrNull { n -> SemanticsActions.OnClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == button } == true } }
        // the form's fields and button exist once the step is composed and laid out
        idleUntil("the form's two fields and its $button button") { looper.idleFor(Duration.ofMillis(200)); layout(onboarding.window.decorView); fields().size >= 2 && send() != null }
        fields()[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        fields()[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        // the button is on once the form holds both
        idleUntil("the $button button to be on") { looper.idleFor(Duration.ofMillis(200)); layout(onboarding.window.decorView); send()?.config?.contains(SemanticsProperties.Disabled) == false }
        send()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil("the request to reach the server and the driver to be signed in") { looper.idleFor(Duration.ofMillis(200)); sent() && AccountManager.getInstance(onboarding).user != null }
    }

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
