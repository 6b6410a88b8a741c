/*
 * Checks a parking code on an Anko background context by appending it to the validation URL and
 * sending the stored bearer token. The callback then gets true on the UI thread only when the
 * server answers 204.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class IsValidParkingCodeRequest(
    private val context: Context,
    private val code: String,
    private val callback: (Boolean) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val request = WebserviceClient.getInstance(context).newRequestBuilder(context, "${Parking4411Api.URL_VALIDATE_PARKING_CODE}$code")
        request.addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .get()
        val response = Parking4411Api.executeRequest(request.build())
        // A null response leaves responseCode null, which counts as not 204, so it is reported and
        // the callback gets false.
        val responseCode = response?.code
        if (responseCode != 204) ErrorReporter.report(receiver, "Response $responseCode")
        ApiLogger.log(message = "4411 isValidParkingCodeOld Response $responseCode")
            receiver.uiThread {
                callback.invoke((responseCode == 204))
            }
        response?.close()
        }
    }
