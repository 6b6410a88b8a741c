/*
 * Posts a license plate and its country as a form request with a bearer token to the customer's
 * license plate endpoint, blocking the Anko background thread until the response arrives. The
 * response becomes a ResponseStatus, which is logged, reported on failure and sent to analytics
 * before the boolean outcome goes to the callback on the UI thread.
 */
package nl.talririx.services.parking

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import android.content.Context
import nl.talririx.fmcore.data.enums.UserCountries
import text.Analytics
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.enums.ResponseStatus
import java.util.Locale
import okhttp3.Request
import okhttp3.Response
import okhttp3.FormBody
import okhttp3.HttpUrl

/**
 * Add license plate in a call with response
 */
internal fun AnkoAsyncContext<Parking4411Api>.addLicensePlateToCustomer(
    context: Context,
    licensePlate: String,
    country: Int,
    callback: (Boolean) -> Unit
) {
    val customerNumber = Parking4411Api.getCustomerNumber(context)

    val client = WebserviceClient.getInstance(context)
    // The format fills the URL template's placeholders in order, customer number first and license
    // plate second.
    val url = "${String.format(Parking4411Api.URL_LICENSE_PLATES, customerNumber, licensePlate)}"
    val requestBuilder = client.createRequestBuilder(context, url)
    requestBuilder.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")

    // Form-encoded body fields
    val formEncodeSet = " \"':;<=>@[]^`{}|/\\?#&!\$(),~"
    val names = ArrayList<String>()
    val values = ArrayList<String>()
    names.add("licenseplate")
    values.add(licensePlate)
    // The numeric country is mapped to its country code and upper-cased using the device's default
    // locale.
    val countryCode = UserCountries.getCountryCode(country).uppercase(Locale.getDefault())
    names.add("country")
    values.add(countryCode)
    requestBuilder.method("POST", FormBody.Builder().apply { names.indices.forEach { add(names[it], values[it]) } }.build())

    val request: Request = requestBuilder.build()

    val response: Response? = Parking4411Api.executeRequest(request)

    val responseStatus: ResponseStatus = Parking4411Api.getResponseStatus(context, response)

    ApiLogger.log(null, "4411 addLicensePlateToCustomer $responseStatus", 1)

    if (!responseStatus.isSuccess) {
        ErrorReporter.reportError(this, "[getLicensePlatesForCustomer] Error 4411; $responseStatus")
        Analytics.logEvent("Parking - add license plate", StringParam("status", responseStatus.description))
    } else {
        Analytics.logEvent("Parking - add license plate", StringParam("status", "success"))
    }

    // The response is closed only after its status has been derived; the safe call skips this when
    // no response came back.
    response?.close()

    // Anko runs this block only while the receiver is still reachable, so the callback can be
    // skipped.
    uiThread {
        callback.invoke(responseStatus.isSuccess)
    }
}
