package nl.talririx.controllers.activities.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.FirebaseApp
import java.time.Duration
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.R
import nl.talririx.idleUntil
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

/**
 * The account screen of a signed-in driver (the local account server's user) shows the driver's name
 * and e-mail; its "Edit profile" row opens the edit screen, where a new name is stored on the
 * account server. AccountFragment is a Hilt fragment: its view model and the "become Pro" row's
 * context wrapper come from Hilt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-hdpi")
class AccountProfileTest {
    private var account: AccountServer? = null

    @After
    fun tearDown() {
        account?.shutdown()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun profileShowsTheSignedInDriverWhoseNameCanBeEdited() {
        val server = AccountServer().start().also { account = it }
        server.user.put("firstName", "Sam")
        AppStart.installProviders()
        assertTrue(server.logIn())
        // the menu's header opens the account screen for a signed-in driver (MenuViewModel.onHeaderClick)
        val profile = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(AppStart.texts(profile).containsAll(listOf("Sam", "driver@example.com")))

        views(profile.window.decorView).filterIsInstance<TextView>().first { it.text == profile.getString(R.string.edit_profile) }.let { row ->
            generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        profile.findViewById<View>(R.id.accountEditProfileNameTvPlaceholder)!!.performClick()
        val name = profile.findViewById<EditText>(R.id.accountEditProfileNameEt)!!
        name.setText("Robin")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // the save goes to the server in the background
        idleUntil { server.requests.any { it.method == "PUT" } }

        assertTrue(server.requests.toString(), server.requests.any { it.method == "PUT" && it.path == "/parse/classes/_User/u1" && it.body.contains("\"firstName\":\"Robin\"") })
        assertEquals("Robin", server.user.getString("firstName"))
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

}
