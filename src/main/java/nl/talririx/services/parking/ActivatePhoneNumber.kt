/*
 * Sets up a Retrofit parking client the same way as activatePhone, with the payment method and
 * notification Gson adapters, the shared HTTP client and the feature-flag base URL. It then posts
 * the phone number, wrapped in ParkingEnableBody, to ParkingApiService.enable.
 */
package nl.talririx.services.parking

import android.content.Context
import retrofit2.Response
import retrofit2.Retrofit
import com.google.gson.GsonBuilder
import app.shared.common.config.FeatureFlags
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails

/**
 * Activate and associate a phone for parking in a call with response
 */
internal suspend fun activatePhoneNumber(context: Context, phoneNumber: String): Response<okhttp3.ResponseBody> {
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
    // Gson serializes the request body, but because the result type is ResponseBody, Retrofit
    // hands the body back unparsed, and the caller has to read and close it.
    return service.enable(nl.talririx.parking.data.model.request.ParkingEnableBody(phoneNumber))
}
