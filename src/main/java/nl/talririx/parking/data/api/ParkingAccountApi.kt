/*
 * Declares two suspend POST endpoints: enable, which sends a Gson-serialized body, and disable,
 * which sends none. Both return the raw response, so callers check the status and read the body
 * themselves. create builds the service from a Gson instance with two custom adapters, a client
 * derived from the shared session client plus three interceptors, and a base URL ending in 4411/.
 */
package nl.talririx.parking.data.api

import android.content.Context
import app.devenv.AppUrlProvider
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.interceptor.ParseHeaderInterceptor
import app.network.CarSessionHolder
import app.services.ServiceLocator
import com.google.gson.GsonBuilder
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

interface ParkingAccountApi {
    /**
     * The path has no leading slash, so it resolves under the base URL's 4411/ segment.
     */
    @POST("enable")
    suspend fun enable(
        @Body body: ParkingEnableBody,
    ): Response<ResponseBody>

    @POST("disable")
    suspend fun disable(): Response<ResponseBody>

    companion object {
        fun create(context: Context): ParkingAccountApi {
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    Parking4411CustomerPaymentMethodDetails::class.java,
                    Parking4411CustomerPaymentMethodDetails.Companion,
                )
                .registerTypeAdapter(
                    Parking4411CustomerNotifications::class.java,
                    Parking4411CustomerNotifications.Companion,
                )
                .create()
            // newBuilder keeps the shared client's settings and interceptors. The added
            // interceptors run in this order on requests and in reverse on responses.
            val okHttpClient = CarSessionHolder.httpClient.newBuilder()
                .addInterceptor(EncryptInterceptor(context))
                .addInterceptor(DecryptInterceptor(context))
                .addInterceptor(ParseHeaderInterceptor(context))
                .build()

            ServiceLocator.getFeatureFlags()
            // Retrofit rejects a base URL without a trailing slash, so it ends with 4411/.
            return Retrofit.Builder()
                .baseUrl("${AppUrlProvider.getLoginUrl(context)}4411/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ParkingAccountApi::class.java)
        }
    }
}
