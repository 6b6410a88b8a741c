/*
 * Stops a parking session by sending an empty-form PUT with a bearer token to the stop-session URL
 * built from the session id, then mapping the response to a status. On success, the body is parsed
 * into the updated session. Zone, customer and license plate are logged from that parsed content
 * rather than from the input. Analytics and error reporting follow the status, then the response
 * is closed and the callback gets the result on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.common.base.logging.AppLog
import text.Analytics
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class StopParkingSessionHandler(
    private val context: Context,
    private val parking4411Session: Parking4411Session,
    private val callback: (Parking4411Result<Parking4411Session>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<Parking4411Api>) {
        // URL_STOP_SESSION is used as a format string whose placeholder is filled with the session
        // id as text. The PUT carries an empty form.
        val request = WebserviceClient.getInstance(context)
            .requestBuilder(context, String.format(Parking4411Api.URL_STOP_SESSION, parking4411Session.id.toString()))
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .put(FormBody.Builder().build())
            .build()

        val response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)
        // Null content until parsing succeeds, so a failure still returns the status to the
        // callback.
        var result = Parking4411Result<Parking4411Session>(status, null)

        AppLog.logResponseCode(response?.code, "stopping parking session")

        if (status.isSuccess) {
            // A body that cannot be parsed leaves the result without content
            runCatching {
                val session = Parking4411Api.gson
                    .let { gson ->
                        response?.body?.string().let { body ->
                            gson.fromJson(body, Parking4411ResponseSession::class.java)
                        }
                    }
                result = Parking4411Result<Parking4411Session>(status, session.content)
                // Every field comes from the parsed content through safe calls, so any of them may
                // print as null.
                AppLog.logger.info(
                    "${AppLog.logPrefix} Parking action stopped [session ${result.content?.id}] [zone ${result.content?.details?.locationCode}] [customer ${result.content?.customer}] [licensePlate ${result.content?.details?.licensePlate}]"
                )
            }
            Analytics.trackEvent(
                "parking - session stop",
                StringParam(
                    "status",
                    "success"
                )
            )
        } else {
            // Reported with the status text; analytics then records the status description instead
            // of success.
            ErrorReporter.report(asyncContext, "[stopParkingSession] Error 4411; $status")

            Analytics.trackEvent(
                "parking - session stop",
                StringParam(
                    "status",
                    status.description
                )
            )
        }

        // Closed on both paths after any body read, and skipped when there is no response.
        response?.close()

        // The result reaches the callback on the UI thread only after the response is closed.
        asyncContext.uiThread {
            callback(result)
        }
    }
}
