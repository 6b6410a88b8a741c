/*
 * Fetches one page of the user's parking sessions inside an Anko async context and hands back a
 * `Parking4411Result` on the UI thread. The session URL gets query parameters for a start date, a
 * page size and the caller's page number. The request is sent with the stored bearer token and its
 * status is logged. The session list is parsed into the result's content, which stays empty on
 * failure or on a parse error.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.responses.Parking4411ResponseSessions
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.joda.time.DateTime

class GetAllRecentSessions(private val page: Int, private val context: Context, private val callback: (Parking4411Result<*>) -> Unit) : Function1<AnkoAsyncContext<Parking4411Api>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val parking4411Api = Parking4411Api
        // `toHttpUrlOrNull` gives null for an invalid URL constant; in that case the `let` below
        // never runs and the callback is never called.
        val builderNewBuilder = Parking4411Api.URL_GET_ALL_SESSIONS.toHttpUrlOrNull()?.newBuilder()
        // `withMillis(0L)` is the Unix epoch, formatted as a date in the default time zone, so the
        // filter reaches back to 1970-01-01 in UTC, or 1969-12-31 in zones west of UTC.
        val string = DateTime().withMillis(0L).toString("yyyy-MM-dd")
        if (builderNewBuilder != null) {
            builderNewBuilder.addQueryParameter("started_since", string)
            // The page size is fixed at 100; `page` is sent as given, with no range check.
            builderNewBuilder.addQueryParameter("items_per_page", 100.toString())
            builderNewBuilder.addQueryParameter("page_number", page.toString())
        }
        builderNewBuilder?.let { httpUrl ->
            WebserviceClient.getInstance(context)
            val requestBuilder = Request.Builder()
            WebserviceClient.prepareRequest(requestBuilder, context)
            requestBuilder.url(httpUrl.build())
            requestBuilder.header("Authorization", "Bearer " + parking4411Api.getOAuthToken(context))
            requestBuilder.get()
            val responseExecuteRequest = parking4411Api.executeRequest(requestBuilder.build())
            val responseStatus = parking4411Api.getResponseStatus(context, responseExecuteRequest)
            // The result starts with the HTTP status and an empty list, so every exit path hands
            // the callback the same object.
            val parking4411Result = Parking4411Result(responseStatus, ArrayList<Any>())
            ApiLogger.log(null, "4411 getAllRecentSessions $responseStatus", 1)
            if (responseStatus.isSuccess) {
                try {
                    val body = responseExecuteRequest?.body?.string()
                    // A null body makes `fromJson` return null, and reading `content` from it then
                    // throws into the catch below, leaving the list empty.
                    val parking4411ResponseSessions = parking4411Api.gson.fromJson(body, Parking4411ResponseSessions::class.java)
                    (parking4411Result.content as ArrayList<Any>).addAll(parking4411ResponseSessions.content)
                } catch (e: Throwable) {
                    // Parse errors are ignored; the result keeps its empty content.
                }
            } else {
                // Only failed statuses reach the error reporter; a parse failure after a
                // successful status goes unreported.
                ErrorReporter.reportError(receiver, "[getParkingSessions] Error 4411; $responseStatus")
            }
            responseExecuteRequest?.close()
            // The callback is posted to the UI thread only after the response has been closed.
            receiver.uiThread {
                callback(parking4411Result)
            }
        }
    }
}
