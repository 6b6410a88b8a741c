package nl.talririx.fmcore.data.api

import android.content.Context
import app.devenv.AppUrlProvider
import app.theme.mediumArrangement
import com.google.gson.GsonBuilder
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.interceptor.ResponseBodyCopyInterceptor
import app.network.CarSessionHolder
import nl.talririx.R
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import app.services.ServiceLocator
import okhttp3.Response as HttpResponse

/**
 * Both endpoints request the same URL; one maps the body to TalririxData3, the other returns
 * it unmapped.
 */
interface TalririxData3Api {
    @GET("{countryCode}")
    suspend fun getTalririxData3(
        @Path("countryCode")
        countryCode: String,
    ): Response<TalririxData3>

    /**
     * Same path as getTalririxData3, but the body is returned as ResponseBody rather than
     * mapped to TalririxData3.
     */
    @GET("{countryCode}")
    suspend fun getTalririxData3Body(
        @Path("countryCode")
        countryCode: String,
    ): Response<ResponseBody>

    companion object {
        /** The preference that, when set, replaces the report data server's address. */
        const val REPORT_DATA_BASE_URL = "report_data_base_url"

        /**
         * A factory function that creates an instance of the [TalririxData3Api] interface.
         *
         * This function sets up the Retrofit instance that is used to make HTTP requests
         * to the server. It uses a converter factory to convert the HTTP responses into Kotlin objects.
         * It also sets up an HTTP client with a custom interceptor that asks to close the connection after each
         * request and a [ResponseBodyCopyInterceptor].
         *
         * @param[context] The application context.
         *
         * @return An instance of the [TalririxData3Api] interface.
         */
        fun create(context: Context): TalririxData3Api {
            // Converter order matters: k() is tried before Gson, which would accept any type and
            // so must stay last.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .client(
                    CarSessionHolder.httpClient
                        .newBuilder()
                        .addInterceptor(
                            object : Interceptor {
                                // Sets "Connection: close" on every request, replacing any
                                // existing value, so the connection is not kept for reuse after
                                // the response.
                                override fun intercept(chain: Interceptor.Chain): HttpResponse {
                                    val request = chain.request()
                                    val newRequest = request
                                        .newBuilder()
                                        .header("Connection", "close")
                                        .build()
                                    // Application interceptors run in the order added, so
                                    // ResponseBodyCopyInterceptor sees the request that already
                                    // has the header.
                                    return chain.proceed(newRequest)
                                }
                            },
                        ).addInterceptor(ResponseBodyCopyInterceptor())
                        .build(),
                ).baseUrl(
                    AppUrlProvider.getBaseUrlSetting(context, REPORT_DATA_BASE_URL) ?: when (ServiceLocator.getFeatureFlags().isDebug(context)) {
                        // The debug flag is read only when create runs; an existing instance keeps
                        // its base URL.
                        true -> context.getString(R.string.url_report_data_base_test)
                        else -> context.getString(R.string.url_report_data_base)
                    },
                ).build()

            return retrofit.create(TalririxData3Api::class.java)
        }
    }
}
