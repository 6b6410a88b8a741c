/*
 * Starts a parking session as a function run on an Anko async context. It posts the license plate,
 * location, customer number and country as a form to the start-session endpoint with a bearer
 * token, then turns the response into a status. When that status is a success, it parses the body
 * into a session. Logging, analytics and error reporting follow the status. The response is then
 * closed, and only after that is the callback handed the result on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.common.base.logging.AppLog
import text.Analytics
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Session
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Implements the function type over AnkoAsyncContext, so an instance can be passed where such an
 * async block is expected, with invoke doing the whole request.
 */
class StartParkingSessionHandler(
    private val customer: Parking4411Customer?,
    private val context: Context,
    private val licensePlate: Parking4411LicensePlate,
    private val parkingLocationCode: String,
    private val countryCode: String,
    private val callback: (Parking4411Result<Parking4411Session>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(asyncContext: AnkoAsyncContext<Parking4411Api>) {
        // The customer passed in wins; otherwise the number comes from Parking4411Api. If both are
        // null, requireNotNull below throws before any request is sent, and the callback is never
        // called.
        val number = customer?.number ?: Parking4411Api.getCustomerNumber(context)

        val request = WebserviceClient.getInstance(context)
            .requestBuilder(context, Parking4411Api.URL_START_SESSION)
            .addHeader("Authorization", "Bearer ${Parking4411Api.getOAuthToken(context)}")
            .post(
                FormBody.Builder()
                    .add("licenseplate", licensePlate.number)
                    .add("location", parkingLocationCode)
                    .add("customer", requireNotNull(number))
                    .add("country", countryCode)
                    .build()
            )
            .build()

        val response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)
        // Starts with null content so that every later path, including a body that fails to parse,
        // still hands the callback the status.
        var result = Parking4411Result<Parking4411Session>(status, null)

        AppLog.logResponseCode(response?.code, "starting parking session")

        if (status.isSuccess) {
            // A body that cannot be parsed leaves the result without content
            runCatching {
                val session = Parking4411Api.gson
                    .let { gson ->
                        response?.body?.string().let { body ->
                            gson.fromJson(body, Parking4411ResponseSession::class.java)
                        }
                    }
                // Replaces the placeholder only once parsing has got through, keeping the status
                // as computed from the response.
                result = Parking4411Result<Parking4411Session>(status, session.content)
                AppLog.logger.info(
                    "${AppLog.logPrefix} Parking action started [session ${result.content?.id}] [zone $parkingLocationCode] [customer $number] [licensePlate ${licensePlate.number}]"
                )
            }
            // Tracked as a success whenever the status is one, even if the body could not be
            // parsed.
            Analytics.trackEvent(
                "parking - session start",
                StringParam(
                    "status",
                    "success"
                )
            )
        } else {
            // The report carries the async context and the status text. The callback is still
            // called below with null content.
            ErrorReporter.report(asyncContext, "[startParkingSession] Error 4411; $status")

            Analytics.trackEvent(
                "parking - session start",
                StringParam(
                    "status",
                    status.description
                )
            )
        }

        // Closed on both paths after any body read; the safe call skips this when executeRequest
        // gave no response.
        response?.close()

        // The callback runs on the UI thread, after the network and parsing work is done.
        asyncContext.uiThread {
            callback(result)
        }
    }
}
