package nl.talririx.fmcore.data.api

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.interceptor.ResponseBodyCopyInterceptor
import app.devenv.AppUrlProvider
import app.network.CarSessionHolder
import nl.talririx.R
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import app.services.ServiceLocator

/**
 * Fetches average speed check data per country, sent conditionally via If-Modified-Since.
 */
interface AvgSpeedChecksApi {
    /**
     * Relative to the base URL, which must end with '/'. For example, countryCode "nl" requests
     * "nl-tc". A 304 reply is not successful for Retrofit, so body() is null and callers must
     * check the code.
     */
    @GET("{countryCode}-tc")
    suspend fun getAvgSpeedChecksForCountry(
        @Path("countryCode")
        countryCode: String,
        @Header(MODIFIED_SINCE)
        modifiedSince: String,
    ): Response<JsonObject>

    companion object {
        /**
         * [MODIFIED_SINCE] constant is a header key used to conditionally request a resource on the host server.
         * If the resource has not been modified after the date specified in the HTTP-date value of [MODIFIED_SINCE], the server will return a 304 (Not Modified) response.
         */
        private const val MODIFIED_SINCE = "If-Modified-Since"

        /** The preference that, when set, replaces the average speed checks server's address. */
        const val AVG_SPEED_CHECKS_BASE_URL = "avg_speed_checks_base_url"

        /**
         * [create] factory method to instantiate an instance of [AvgSpeedChecksApi].
         *
         * @param context - the Context in which the instance of the [AvgSpeedChecksApi] will be created. It is used to pick the base URL.
         * @return [AvgSpeedChecksApi] - an initialized instance of the [AvgSpeedChecksApi].
         */
        fun create(context: Context): AvgSpeedChecksApi {
            // Retrofit tries converter factories in the order added, so k() gets the first chance.
            // Gson accepts any type, so it must stay last.
            val retrofit = Retrofit.Builder() // Create a new Retrofit.Builder instance.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create())) // Add the GsonConverterFactory to the Retrofit instance.
                .client(CarSessionHolder.httpClient.newBuilder().addInterceptor(ResponseBodyCopyInterceptor()).build()) // Set the client, built from the shared client of CarSessionHolder with a ResponseBodyCopyInterceptor.
                .baseUrl(
                    AppUrlProvider.getBaseUrlSetting(context, AVG_SPEED_CHECKS_BASE_URL) ?: when (ServiceLocator.getFeatureFlags().isDebug(context)) { // Check if the app is running in debug mode. If so, set the base URL to the test URL.
                        // The debug flag is read only when create runs; an existing instance keeps
                        // its base URL.
                        true -> context.getString(R.string.url_traject_base_test)
                        else -> context.getString(R.string.url_traject_base)
                    },
                ).build()

            return retrofit.create(AvgSpeedChecksApi::class.java)
        }
    }
}
