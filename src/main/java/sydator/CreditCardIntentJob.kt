/*
 * Looks up the stored parking web-login token and customer number on Dispatchers.IO, then opens
 * the parking login page in a browser through an ACTION_VIEW intent. onResult gets false when no
 * token is stored, and true after startActivity returns.
 */
package sydator

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.services.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.repository.ParkingRepository

class CreditCardIntentJob(
    private val context: Context,
    private val onResult: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /** Its callers launch the job as a coroutine body. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Only the repository reads leave the caller's dispatcher, and startActivity runs back on
        // it.
        val parkingToken = withContext(Dispatchers.IO) { ParkingRepository.getInstance(context).getWebLoginToken() }

        // Without a token, nothing further is fetched or opened.
        if (parkingToken == null) {
            onResult(false)
            return
        }

        val customerNumber = withContext(Dispatchers.IO) { ParkingRepository.getInstance(context).getCustomerNumber() }

        openWebLogin(parkingToken.token, customerNumber)

        onResult(true)
    }

    /** Opens the parking website logged in with [token] (at its credit-card page when [creditCard]), returning to the customer's payment method. */
    fun openWebLogin(token: String, customerNumber: String?, creditCard: Boolean = true) {
        // Hardcoded country
        val countryCode = UserCountries.getCountryCode(0)

        ServiceLocator.getFeatureFlags()
        val baseUrl = if (ParkingRepository.DEBUG_MODE) {
            "https://mijn.acceptance.parking.example/nl/login"
        } else {
            context.getString(R.string.url_parking_4411_login_page)
        }

        // Parsing keeps #credit-card as the fragment, so the query parameters added below come
        // before it in the built URI.
        val uriBuilder = Uri.parse(baseUrl + if (creditCard) "#credit-card" else "").buildUpon()

        uriBuilder.appendQueryParameter("country", countryCode)
        uriBuilder.appendQueryParameter("api_v2_token", token)
        // With code nl and customer 123 the redirect is /nl/123/payment-method, and a null
        // customer number appears as the text null.
        uriBuilder.appendQueryParameter("redirect", "/$countryCode/$customerNumber/payment-method")

        val uri = uriBuilder.build()
        val intent = Intent(Intent.ACTION_VIEW, uri)

        context.startActivity(intent)
    }
}
