/*
 * Loads the customers linked to the signed-in account inside an Anko async context and returns
 * them in a `Parking4411Result` on the UI thread. A GET to the customers URL is sent with the
 * stored bearer token. On success the body is parsed, the customer of type "easy" is saved and the
 * whole list becomes the result content. The content stays empty on failure or on a parse error.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.network.WebserviceClient
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.responses.Parking4411ResponseCustomers
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetCustomersForAccountOld(private val context: Context, private val callback: (Parking4411Result<*>) -> Unit) : Function1<AnkoAsyncContext<Parking4411Api>, Unit> {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val parking4411Api = Parking4411Api
        val builderNewRequest = WebserviceClient.getInstance(context).newRequest(context, Parking4411Api.URL_CUSTOMERS)
        builderNewRequest.header("Authorization", "Bearer " + parking4411Api.getOAuthToken(context))
        builderNewRequest.get()
        val responseExecuteRequest = parking4411Api.executeRequest(builderNewRequest.build())
        val responseStatus = parking4411Api.getResponseStatus(context, responseExecuteRequest)
        // The result carries the response status whether or not parsing works, so callers should
        // check the status as well as the content.
        val parking4411Result = Parking4411Result(responseStatus, ArrayList<Any>())
        ApiLogger.log(null, "4411 getCustomersForAccountOld $responseStatus", 1)
        if (responseStatus.isSuccess) {
            try {
                val body = responseExecuteRequest?.body?.string()
                val parking4411ResponseCustomers = parking4411Api.gson.fromJson(body, Parking4411ResponseCustomers::class.java)
                // `firstOrNull` passes null when no customer has type "easy". Saving happens
                // before the list is copied, so an exception here leaves the result content empty.
                parking4411Api.saveCustomerInfo(context, parking4411ResponseCustomers.content.firstOrNull { it.type == "easy" })
                (parking4411Result.content as ArrayList<Any>).addAll(parking4411ResponseCustomers.content)
            } catch (e: Throwable) {
                // Parse errors are ignored; the result keeps its empty content.
            }
        } else {
            // Unlike the other calls, a failed status here is only logged and not sent to the
            // error reporter.
            ApiLogger.log(null, "4411 [getCustomersForAccount] Error 4411; $responseStatus", 1)
        }
        // The body was read above as a string, so closing here releases the connection before the
        // UI callback runs.
        responseExecuteRequest?.close()
        receiver.uiThread {
            callback(parking4411Result)
        }
    }
}
