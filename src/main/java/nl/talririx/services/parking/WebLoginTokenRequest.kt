/*
 * Requests a web-login token on an Anko background context by POSTing an empty form with the
 * stored bearer token. A result with the response status and null content goes into a holder
 * first. Only a successful status lets WebLoginTokenParse replace it with the token content, while
 * a failed status is reported. The holder's current result reaches the callback on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import kotlin.jvm.internal.Ref
import nl.talririx.models.data.parking.Parking4411Result
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class WebLoginTokenRequest (
    private val context: Context,
    private val callback: (Parking4411Result<*>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val request = WebserviceClient.getInstance(context).newRequestBuilder(context, Parking4411Api.URL_GET_WEB_TOKEN)
        request.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .method("POST", FormBody.Builder().build())
        val response = Parking4411Api.executeRequest(request.build())
        var responseStatus = Parking4411Api.getResponseStatus(context, response)
        // Holder so the parser can replace the result
        val result = Ref.ObjectRef<Parking4411Result<*>>()
        result.element = Parking4411Result<String>(responseStatus = responseStatus, content = null)
        ApiLogger.log(message = "4411 getWebLoginToken $responseStatus")
        if (responseStatus.isSuccess) {
            try {
                WebLoginTokenParse(response, result, responseStatus).invoke()
            } catch (e: Throwable) {
                // An unparsable body keeps the result without content
            }
        }
        else ErrorReporter.report(receiver, "[getWebLoginToken] Error 4411; $responseStatus")

        // Closing comes after parsing because WebLoginTokenParse reads the body, and closing
        // earlier would leave nothing to read.
        response?.close()
        receiver.uiThread {
            callback.invoke(result.element)
        }
    }
}
