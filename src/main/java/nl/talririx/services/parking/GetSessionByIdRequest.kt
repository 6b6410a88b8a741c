/*
 * Fetches one parking session by id on an Anko background context and hands a Parking4411Result to
 * the callback on the UI thread. The request sends the stored OAuth token as a bearer header. The
 * status from Parking4411Api.getResponseStatus seeds a result with null content. Only a successful
 * status lets SessionByIdBlock replace that result, while a failed status is reported.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import kotlin.jvm.internal.Ref
import nl.talririx.models.data.parking.Parking4411Result
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetSessionByIdRequest (
    private val context: Context,
    private val sessionId: Int,
    private val callback: (Parking4411Result<*>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        // URL_GET_SESSION is used as a format string, so an id of 42 becomes the text "42" inside
        // the session URL.
        val request = WebserviceClient.getInstance(context).newRequestBuilder(context, Parking4411Api.URL_GET_SESSION.format(sessionId.toString()))
        request.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .get()
        val response = Parking4411Api.executeRequest(request.build())
        var responseStatus = Parking4411Api.getResponseStatus(context, response)
        // Holder so the parser can replace the result
        val result = Ref.ObjectRef<Parking4411Result<Any?>>()
        result.element = Parking4411Result<Any?>(responseStatus = responseStatus, content = null)
        ApiLogger.log(message = "4411 getSessionById $responseStatus")
        if (responseStatus.isSuccess) {
            try {
                SessionByIdBlock(response, result, responseStatus).invoke()
            } catch (e: Throwable) {
                // An unparsable body keeps the result without content
            }
        }
        else ErrorReporter.report(receiver, "[getSessionById] Error 4411; $responseStatus")

        // The response is closed only after SessionByIdBlock has had the chance to read its body,
        // and before the callback is posted.
        response?.close()
        receiver.uiThread {
            callback.invoke(result.element)
        }
    }
}
