/*
 * Logs the customer out on an Anko background context by POSTing an empty form with the bearer
 * token. The stored OAuth token and customer info are then cleared whatever the server answered.
 * The result's content is just whether the status was a success, and a failure is reported without
 * stopping the local sign-out. The response is closed before the callback runs on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import text.Analytics
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.data.parking.Parking4411Result
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class LogoutRequest (
    private val context: Context,
    private val callback: (Parking4411Result<*>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val request = WebserviceClient.getInstance(context).newRequestBuilder(context, Parking4411Api.URL_LOG_OUT)
        request.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .method("POST", FormBody.Builder().build())
        val response = Parking4411Api.executeRequest(request.build())
        val responseStatus    = Parking4411Api.getResponseStatus(context, response)
        var result = Parking4411Result(responseStatus = responseStatus, content = responseStatus.isSuccess)
        ApiLogger.log(message = "4411 logout $responseStatus")
        if (!responseStatus.isSuccess) ErrorReporter.report(receiver, "[logout] Error 4411; $responseStatus")

        Parking4411Api.saveOAuthToken (context, null)
        Parking4411Api.saveCustomerInfo(context, null)

        Analytics.logEvent("Parking - log out", StringParam("status", "success"))

        response?.close()
        receiver.uiThread {
            callback.invoke(result)
        }
    }
}
