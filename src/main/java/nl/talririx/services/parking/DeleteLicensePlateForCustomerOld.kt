/*
 * Deletes one license plate of the stored customer and reports only whether it worked. `invoke`
 * runs inside an Anko async context. It builds a DELETE request for the plate under the saved
 * customer number and sends it with the saved OAuth token. It then turns the response into a
 * status, logs and tracks that status, closes the response and passes the success flag back on the
 * UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import text.Analytics
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.fmcore.data.model.StringParam
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class DeleteLicensePlateForCustomerOld(private val context: Context, private val licensePlate: String, private val callback: (Boolean) -> Unit) : Function1<AnkoAsyncContext<Parking4411Api>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val parking4411Api = Parking4411Api
        val customerNumber = parking4411Api.getCustomerNumber(context)
        val client = WebserviceClient.getInstance(context)
        // The URL template is filled with the customer number first and the plate second, so the
        // argument order must match the template's placeholders.
        val builder = client.newRequest(context, Parking4411Api.URL_LICENSE_PLATE.format(customerNumber, licensePlate))
        builder.header("Authorization", "Bearer " + parking4411Api.getOAuthToken(context))
        builder.delete()
        val responseExecuteRequest = parking4411Api.executeRequest(builder.build())
        val responseStatus = parking4411Api.getResponseStatus(context, responseExecuteRequest)
        ApiLogger.log(null, "4411 deleteLicensePlateForCustomerOld $responseStatus", 1)
        // Failures go to the error reporter and to analytics with the status description, while
        // success is tracked with the literal value "success".
        if (!responseStatus.isSuccess) {
            ErrorReporter.reportError(receiver, "[deleteLicensePlateForCustomer] Error 4411; $responseStatus")
            Analytics.trackEvent("Parking - remove license plate", StringParam("status", responseStatus.description))
        } else {
            Analytics.trackEvent("Parking - remove license plate", StringParam("status", "success"))
        }
        // The response is closed before the callback is queued; when `executeRequest` gave null,
        // the safe call skips the close.
        responseExecuteRequest?.close()
        // The callback runs on the UI thread, so callers may touch views directly.
        receiver.uiThread {
            callback(responseStatus.isSuccess)
        }
    }
}
