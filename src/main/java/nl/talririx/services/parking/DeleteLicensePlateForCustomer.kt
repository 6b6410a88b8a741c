/*
 * Deletes one license plate from a customer's account with an asynchronous Retrofit call. It
 * builds a parking client with the custom Gson adapters, the shared HTTP client and the
 * feature-flag base URL, enqueues the delete with a bearer token and returns at once. The caller
 * learns the outcome only through the callback, which runs after the call has been logged.
 */
package nl.talririx.services.parking

import android.content.Context
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.Callback
import com.google.gson.GsonBuilder
import app.shared.common.config.FeatureFlags
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails

/**
 * Deletes the given license plate
 */
internal fun deleteLicensePlateForCustomer(
    context: Context,
    licensePlate: String,
    oauthToken: String,
    customerNumber: String,
    callback: (Boolean) -> Unit
) {
    val builder = Retrofit.Builder()
    val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails.Companion)
            .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications.Companion)
            .create()
    )
    builder.converterFactories().add(converterFactory)
    builder.client(WebserviceClient.getHttpClient())
    builder.baseUrl(FeatureFlags.getInstance().getParkingBaseUrl(context))
    val service = builder.build().create(ParkingApiService::class.java)
    // enqueue runs the request off the calling thread, and on Android, Retrofit delivers the
    // callbacks on the main thread.
    service
        .deleteLicensePlateForCustomer("Bearer $oauthToken", customerNumber, licensePlate).enqueue(object : Callback<DefaultParkingResponse> {

            override fun onResponse(call: Call<DefaultParkingResponse>, response: Response<DefaultParkingResponse>) {
                Parking4411Api.logApiCall("deleteLicensePlateForCustomer", call, response)
                // onResponse fires for every HTTP status, so only a 2xx code counts as success; a
                // 404, for example, still yields false.
                callback.invoke(response.isSuccessful)
            }

            override fun onFailure(call: Call<DefaultParkingResponse>, t: Throwable) {
                Parking4411Api.logApiCall("deleteLicensePlateForCustomer", call, throwable = t)
                // Network and conversion errors arrive here and are passed on as false.
                callback.invoke(false)
            }
        })
}
