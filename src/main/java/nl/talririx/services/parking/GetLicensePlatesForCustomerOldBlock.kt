/*
 * Fetches a customer's license plates from the 4411 parking API on an Anko background context and
 * hands the result to a callback on the UI thread. invoke builds a GET request with a Bearer
 * token, runs it and maps the response to a ResponseStatus. On success it parses the JSON body
 * into the result's list. The response is closed before the callback runs, and no callback is made
 * when the status is INVALID_TOKEN.
 */
package nl.talririx.services.parking

import android.content.Context
import app.common.base.logging.AppLog
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.responses.Parking4411ResponseLicensePlates
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetLicensePlatesForCustomerOldBlock(
    private val customer: Parking4411Customer?,
    private val context: Context,
    private val callback: (Parking4411Result<Any?>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        // Uses the stored customer number when no customer is given or its number is null.
        val customerNumber = customer?.number ?: Parking4411Api.getCustomerNumber(context)
        // The URL template is filled with String.format, so the number goes into its placeholder.
        val url = Parking4411Api.URL_LICENSE_PLATES.format(customerNumber)
        val builder = WebserviceClient.getInstance(context).newRequestBuilder(context, url)
        builder.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
        builder.get()
        val request = builder.build()
        val response = Parking4411Api.executeRequest(request)
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // The result starts with the status and an empty ArrayList, so a failed or unparsable call
        // still delivers an empty list rather than null content.
        val result =
            Parking4411Result<Any?>(responseStatus, arrayListOf<Any?>())
        ApiLogger.log(message = "4411 getLicensePlatesForCustomerOld $responseStatus")
        if (responseStatus.isSuccess) { // Only if the request was successful
            try {
                val licensePlatesResponse = response?.body?.string()
                // The block runs only when the body string is non-null; a null body leaves the
                // list empty.
                licensePlatesResponse?.apply {
                    val licensePlatesResponseObject = Parking4411Api.gson.fromJson(this, Parking4411ResponseLicensePlates::class.java)
                    // The cast holds because content was created as an ArrayList above; if parsing
                    // throws, the list stays empty and the status is kept.
                    @Suppress("UNCHECKED_CAST")
                    (result.content as ArrayList<Any?>).addAll(licensePlatesResponseObject.content)
                    AppLog.log(AppLog.TAG, "[Parking] [getLicensePlatesForCustomer] License plates result: $licensePlatesResponse")
                }
            } catch (e: Throwable) {
            }
        } else {
            ErrorReporter.report(receiver, "[getLicensePlatesForCustomer] Error 4411; $responseStatus")
        }
        // Closed only after the body has been read, since string() consumes the stream.
        response?.close()
        // For INVALID_TOKEN the callback is never invoked, so the caller gets no result at all in
        // that case.
        if (responseStatus != ResponseStatus.INVALID_TOKEN) {
            receiver.uiThread {
                callback(result)
            }
        }
    }
}
