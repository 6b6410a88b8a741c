package app.core.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.location.cache.CountrySettings
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.model.common.Parking4411Token

/**
 * Takes the web-login token of the legacy parking API and opens the parking website logged in with
 * it, at its credit-card page when [creditCard], returning to the customer's payment method;
 * [onOpened] is then told whether the page opened (not without a token).
 */
class WebLoginCallback(
    private val context: Context,
    private val creditCard: Boolean,
    private val onOpened: (Boolean) -> Unit,
) : (Parking4411Result<Parking4411Token>) -> Unit {
    override fun invoke(result: Parking4411Result<Parking4411Token>) {
        val token = result.content?.token
        if (!result.responseStatus.isSuccess || token.isNullOrEmpty()) {
            onOpened(false)
            return
        }
        val countryCode = UserCountries.getCountryCode(CountrySettings.country)
        val page = context.getString(R.string.url_parking_4411_login_page) + if (creditCard) "#credit-card" else ""
        val uri = Uri.parse(page).buildUpon()
            .appendQueryParameter("country", countryCode)
            .appendQueryParameter("api_v2_token", token)
            .appendQueryParameter("redirect", "/$countryCode/${Parking4411Api.getCustomerNumber(context).orEmpty()}/payment-method")
            .build()
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onOpened(true)
    }
}
