package nl.talririx.fmcore.data.api

import android.content.Context
import com.google.gson.GsonBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.interceptor.ResponseBodyCopyInterceptor
import app.devenv.AppUrlProvider
import app.network.CarSessionHolder
import nl.talririx.R
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import app.services.ServiceLocator

/**
 * A Retrofit API interface to retrieve police hotspots.
 * The data is returned as a list of [PoliceHotspotData] objects.
 */
interface PoliceHotspotApi {
    /**
     * Relative to the base URL, which must end with '/'. The response is parsed leniently as a
     * JSON array of PoliceHotspotData.
     */
    @GET("hotspots.dat")
    suspend fun getCalviNo(): Response<List<PoliceHotspotData>>

    /**
     * Unlike TalririxData3Api, the client here adds no "Connection: close" header.
     */
    companion object {
        /** The preference that, when set, replaces the police hotspots server's address. */
        const val POLICE_HOTSPOTS_BASE_URL = "police_hotspots_base_url"

        /**
         * Creates a new [PoliceHotspotApi] instance with the specified [context].
         *
         * This function creates a new Retrofit instance with a client built from
         * [CarSessionHolder.client] and a GsonConverterFactory.
         * It then uses the ServiceLocator feature flags to pick the base URL and returns the [PoliceHotspotApi] instance.
         *
         * @param context The application context.
         * @return [PoliceHotspotApi] - a new [PoliceHotspotApi] instance.
         */
        fun create(context: Context): PoliceHotspotApi {
            // Converter order matters: k() is tried first, and Gson, which accepts any type, must
            // stay last.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setLenient().create(),
                    ),
                ).client(
                    CarSessionHolder.httpClient.newBuilder()
                        .addInterceptor(
                            ResponseBodyCopyInterceptor(),
                        ).build(),
                ).baseUrl(
                    AppUrlProvider.getBaseUrlSetting(context, POLICE_HOTSPOTS_BASE_URL) ?: when (ServiceLocator.getFeatureFlags().isDebug(context)) {
                        // The debug flag is read only when create runs; an existing instance keeps
                        // its base URL.
                        true -> context.getString(R.string.url_hotspot_data_test)
                        else -> context.getString(R.string.url_hotspot_data)
                    },
                ).build()

            return retrofit.create(PoliceHotspotApi::class.java)
        }
    }
}
