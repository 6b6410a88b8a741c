package nl.talririx.features.common4411.norsavex

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.callbacks5.NorsavexDestination
import app.di.AppComponent
import generated.ComponentProvider
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import norsavex.BackPressHandler
import nl.talririx.AccountServer
import nl.talririx.AppStart
import nl.talririx.idleUntil
import nl.talririx.parking.domain.util.ParkingPreferences
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Toll from its link, for a 4411 user with toll on, against a parking server on this machine: the
 * home screen fetches the customer (personal data stored encoded, through the libwizUl stand-in,
 * and read back decoded, with the payment method); with the payment method shown, the home's Add
 * leads through the plates step to the add screen, where a plate the check refuses keeps Add off and
 * sends nothing, and the other, Dutch, is sent with its country and shown on the plates step.
 */
@RunWith(RobolectricTestRunner::class)
class NorsavexActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /** The account server, whose user has a 4411 account with toll on. */
    private val account = AccountServer().apply { user.put("has4411Account", true).put("4411TollEnabled", true) }

    @After
    fun tearDown() { server.shutdown(); account.shutdown() }

    private fun ok(body: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"status":{"code":200,"text":"OK"},"content":$body}""")

    @Test
    fun tollHomeFetchesTheCustomerStoresItsPersonalDataEncodedAndReadsItBack() {
        val added = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.requestUrl!!.encodedPath.endsWith("/customer/customers") -> ok("""[{"id":1,"number":"C100","type":"easy",
                    "firstname":"Jan","lastname":"Jansen","street":"Dorpsstraat 1","postal":"1234AB","city":"Utrecht","country":"NL",
                    "email":"jan@example.org","allowed_to_start_session":true,"payment_method":"sepa",
                    "payment_method_details":{"iban":"NL91ABNA0417164300"}}]""")
                request.requestUrl!!.encodedPath.endsWith("/customer/customers/C100/license-plates") && request.method == "POST" ->
                    { added += request.body.readUtf8(); ok("{}") }
                request.requestUrl!!.encodedPath.endsWith("/phone/licenseplates") -> ok(if (added.isEmpty()) "[]"
                    else """[{"vehicle_id":"v1","vehicle":{"license_plate":"GH551K","country":"NL"},"name":"","company_car":false}]""")
                request.requestUrl!!.encodedPath.endsWith("/vehicle/v1/anpr/norsavex") -> ok("{}")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        ParkingPreferences.saveString(app, ParkingPreferences.PARKING_4411_BASE_URL, server.url("/4411/").toString())
        assertTrue(account.start().logIn())

        val toll = AppStart.start(Intent.ACTION_VIEW, "talririx://toll-home").reached as NorsavexActivity
        idleUntil { toll.detailsViewModel.customerState.value != null }

        // the customer is stored with its personal data encoded, and read back decoded with its payment method
        val component = (app as ComponentProvider).generatedComponent() as AppComponent
        val stored = runBlocking { component.database().customerDao().getAll().first() }.single()
        assertNotEquals("Jan", stored.firstName)
        val shown = toll.detailsViewModel.customerState.value!!
        assertEquals(listOf("Jan", "Jansen", "Dorpsstraat 1", "jan@example.org", "sepa"),
            listOf(shown.firstName, shown.lastName, shown.street, shown.email, shown.paymentMethod))
        // the home shows the payment method once it has recomposed (before it is known, the home's Add leads elsewhere)
        idleUntil { settle(1); AppStart.texts(toll).contains("Payment method bank transfer") }
        assertTrue(AppStart.texts(toll).toString(), AppStart.texts(toll).containsAll(listOf("Norsavex home license plates", "Payment method bank transfer")))

        // plates: Add leads to the plates step, whose add opens the add screen
        click(toll, "Add")
        click(toll, "Norsavex license plate add")
        type(toll, "AB1")
        assertEquals(listOf(false), addEnabled(toll))
        assertEquals(listOf<String>(), added)
        type(toll, "GH-551-K")
        assertEquals(listOf(true), addEnabled(toll))
        // Add sends the Dutch plate with its country, and the plates step shows it
        click(toll, "Add")
        idleUntil { settle(1); AppStart.texts(toll).containsAll(listOf("GH-551-K", "Delete")) }
        assertEquals(listOf("licenseplate=GH-551-K&country=NL&phone="), added)
        assertTrue(AppStart.texts(toll).toString(), AppStart.texts(toll).containsAll(listOf("GH-551-K", "Delete", "Norsavex license plate add")))
    }

    /**
     * A 4411 user with toll off: Activate, the terms and Next lead to the phone number step, whose
     * destination is labelled with its route's name.
     */
    @Test
    fun activateLeadsToThePhoneNumberStepLabelledWithItsRoute() {
        account.user.put("4411TollEnabled", false).put("validated", true)
        assertTrue(account.start().logIn())
        val toll = AppStart.start(Intent.ACTION_VIEW, "talririx://toll-home").reached as NorsavexActivity
        settle()
        click(toll, "Activate")
        click(toll, "Give permission")
        click(toll, "Next")
        idleUntil { settle(1); AppStart.texts(toll).contains("Je telefoonnummer") }
        // the screen's nav controller, from the back callback it adds (BackPressHandler holds it)
        val callbacks = OnBackPressedDispatcher::class.java.getDeclaredField("onBackPressedCallbacks")
            .apply { isAccessible = true }.get(toll.onBackPressedDispatcher) as Iterable<*>
        val nav = callbacks.firstNotNullOf { cb -> cb!!.javaClass.declaredFields.firstOrNull { it.type == BackPressHandler::class.java }
            ?.apply { isAccessible = true }?.get(cb) as BackPressHandler? }.navController
        assertEquals(NorsavexDestination.ActivatePhoneNumberDestination.toString(), nav.currentDestination?.label)
    }

    /** Frames come as the clock moves: a navigation's transition needs it. */
    private fun settle(frames: Int = 30) = repeat(frames) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

    private fun nodes(toll: NorsavexActivity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun all(n: SemanticsNode) { out += n; n.children.forEach(::all) }
        fun walk(v: View) {
            if (v is RootForTest) all(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(toll.window.decorView)
        return out
    }

    /** The clickable nodes around the texts [text]. */
    private fun buttons(toll: NorsavexActivity, text: String) =
        nodes(toll).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.mapNotNull {
            generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        }

    private fun click(toll: NorsavexActivity, text: String) {
        buttons(toll, text).first().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun addEnabled(toll: NorsavexActivity) = buttons(toll, "Add").map { it.config.getOrNull(SemanticsProperties.Disabled) == null }

    private fun type(toll: NorsavexActivity, text: String) {
        nodes(toll).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
