/*
 * Logs a customer in with phone number and password through a ParkingApiService that Retrofit
 * builds on each call, using the password grant type. The Gson instance registers the companions
 * of the payment-method-details and notifications models as their type adapters. The base URL and
 * OkHttp client come from WebserviceClient and FeatureFlags.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.config.FeatureFlags
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService
import com.google.gson.GsonBuilder
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginRequest(
    private val context: Context,
    private val phoneNumber: String,
    private val password: String
) {
    private val gson = GsonBuilder()
        .registerTypeAdapter(
            Parking4411CustomerPaymentMethodDetails::class.java,
            Parking4411CustomerPaymentMethodDetails.Companion
        )
        .registerTypeAdapter(
            Parking4411CustomerNotifications::class.java,
            Parking4411CustomerNotifications.Companion
        )
        .create()

    /**
     * Must be called from a coroutine. It returns the raw Retrofit Response without checking its
     * status, so the caller decides what success means.
     */
    suspend operator fun invoke(): Response<DefaultParkingResponse> {
        return Retrofit.Builder()
            .apply {
                addConverterFactory(GsonConverterFactory.create(gson))
                baseUrl(WebserviceClient.getBaseUrl(context))
                client(FeatureFlags.getInstance().getHttpClient(context))
            }
            .build()
            .create(ParkingApiService::class.java)
            .login(
                phoneNumber = phoneNumber,
                password = password,
                grantType = "password"
            )
    }
}
