package nl.talririx.features.common4411.norsavex

import android.content.Intent
import app.account.AccountManager
import app.di.AppComponent
import com.parse.ParseUser
import generated.ComponentProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.talririx.AppStart
import nl.talririx.idleUntil
import nl.talririx.models.data.account.UserAccountFM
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

/**
 * Toll from its link, for a 4411 user with toll on, against a parking server on this machine: the
 * home screen fetches the customer (personal data stored encoded, through the libwizUl stand-in,
 * and read back decoded, with the payment method).
 */
@RunWith(RobolectricTestRunner::class)
class NorsavexActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun ok(body: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody("""{"status":{"code":200,"text":"OK"},"content":$body}""")

    @Test
    fun tollHomeFetchesTheCustomerStoresItsPersonalDataEncodedAndReadsItBack() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.requestUrl!!.encodedPath.endsWith("/customer/customers") -> ok("""[{"id":1,"number":"C100","type":"easy",
                    "firstname":"Jan","lastname":"Jansen","street":"Dorpsstraat 1","postal":"1234AB","city":"Utrecht","country":"NL",
                    "email":"jan@example.org","allowed_to_start_session":true,"payment_method":"sepa",
                    "payment_method_details":{"iban":"NL91ABNA0417164300"}}]""")
                request.requestUrl!!.encodedPath.endsWith("/phone/licenseplates") -> ok("[]")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        ParkingPreferences.saveString(app, ParkingPreferences.PARKING_4411_BASE_URL, server.url("/4411/").toString())
        AccountManager.getInstance(app).user = UserAccountFM(ParseUser().apply { put("has4411Account", true); put("4411TollEnabled", true) })

        val toll = AppStart.start(Intent.ACTION_VIEW, "talririx://toll-home").reached as NorsavexActivity
        idleUntil { toll.detailsViewModel.customerState.value != null }

        // the customer is stored with its personal data encoded, and read back decoded with its payment method
        val component = (app as ComponentProvider).generatedComponent() as AppComponent
        val stored = runBlocking { component.database().customerDao().getAll().first() }.single()
        assertNotEquals("Jan", stored.firstName)
        val shown = toll.detailsViewModel.customerState.value!!
        assertEquals(listOf("Jan", "Jansen", "Dorpsstraat 1", "jan@example.org", "sepa"),
            listOf(shown.firstName, shown.lastName, shown.street, shown.email, shown.paymentMethod))
        assertTrue(AppStart.texts(toll).toString(), AppStart.texts(toll).containsAll(listOf("Norsavex home license plates", "Payment method")))
    }
}
