/*
 * Sends a phone number and a numeric code to the parking API's enable endpoint through a Retrofit
 * service built for this call alone. The Gson converter gets custom adapters for two customer
 * types, while the base URL and HTTP client come from FeatureFlags for the given context.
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

/**
 * Suspends until enable returns, and hands back the raw response body, leaving any status check
 * and parsing to the caller.
 */
suspend fun verifyPhoneRequest(context: Context, phoneNumber: String, code: Int): Response<okhttp3.ResponseBody> =
    Retrofit.Builder()
        .also { builder ->
            // Custom deserializers for the payment method details and notifications of a customer
            GsonBuilder()
                .registerTypeAdapter(
                    Parking4411CustomerPaymentMethodDetails::class.java,
                    Parking4411CustomerPaymentMethodDetails.Companion
                )
                .registerTypeAdapter(
                    Parking4411CustomerNotifications::class.java,
                    Parking4411CustomerNotifications.Companion
                )
                .create()
                .let { gson ->
                    builder.addConverterFactory(GsonConverterFactory.create(gson))
                }
                .addCallAdapterFactory(WebserviceClient.callAdapterFactory())
                .baseUrl(FeatureFlags.getInstance().getParkingBaseUrl(context))
                .client(FeatureFlags.getInstance().getHttpClient(context))
        }
        .build()
        .run {
            // Creates the service from the Retrofit just built, so nothing is cached between
            // calls.
            this.create(ParkingApiService::class.java)
        }
        .run {
            // The Int code is sent as its decimal string; for example, 4821 goes out as "4821"
            // next to the phone number.
            this.enable(nl.talririx.parking.data.model.request.ParkingEnableBody(
                phoneNumber,
                code.toString()
            ))
        }
