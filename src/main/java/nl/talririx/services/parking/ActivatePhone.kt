/*
 * Builds a Retrofit client for the parking API with a Gson converter that has custom adapters for
 * payment method details and notifications. It then sends the phone number, numeric code and
 * password through ParkingApiService.activatePhone. The raw Retrofit response is returned, so the
 * caller checks its status and body.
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
internal suspend fun activatePhone(context: Context, phoneNumber: String, code: Int, password: String): Response<DefaultParkingResponse> {
    val builder = Retrofit.Builder()
    val converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails.Companion)
            .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications.Companion)
            .create()
    )
    builder.converterFactories().add(converterFactory)
    builder.client(WebserviceClient.getHttpClient())
    // The base URL is read from FeatureFlags on every call; Retrofit requires it to end with a
    // slash, and build() throws otherwise.
    builder.baseUrl(FeatureFlags.getInstance().getParkingBaseUrl(context))
    val service = builder.build().create(ParkingApiService::class.java)
    return service.activatePhone(phoneNumber, code, password)
}
