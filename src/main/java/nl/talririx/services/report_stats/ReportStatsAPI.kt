/*
 * Fetches report statistics for one country as a Response of ReportStats. The URL is built from
 * the country code, and a client is created on the shared HTTP client with a response-copy
 * interceptor added. Callers must check isSuccessful before reading the body.
 */
package nl.talririx.services.report_stats

import android.content.Context
import app.interceptor.ResponseBodyCopyInterceptor
import app.network.CarSessionHolder
import nl.talririx.R
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface ReportStatsAPI {

    /**
     * For example, countryCode "nl" requests "nl-stats" relative to the base URL.
     */
    @GET("{countryCode}-stats")
    suspend fun getReportStats(@Path("countryCode") countryCode: String): Response<ReportStats>

    companion object {

        // One fixed base URL resource is used, and newBuilder keeps the shared client's pool while
        // adding ResponseBodyCopyInterceptor.
        fun create(context: Context): ReportStatsAPI {
            val retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.fm_report_stats_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    CarSessionHolder.httpClient.newBuilder()
                        .addInterceptor(ResponseBodyCopyInterceptor())
                        .build()
                )
                .build()
            return retrofit.create(ReportStatsAPI::class.java)
        }
    }
}
