/*
 * A Retrofit interface for posting ratings of reports and traffic signs. create builds an instance
 * on the shared HTTP client, with a Gson converter and a base URL read from string resources. Each
 * call takes User-Agent and Authorization as explicit header parameters and returns the raw
 * Response, so callers check the HTTP status themselves.
 */
package landeto.cits.sdk.core.interfaces

import android.content.Context
import landeto.cits.sdk.core.http.HTTPUtil
import landeto.cits.sdk.core.model.data.RateReportBody
import landeto.cits.sdk.core.model.data.RateTrafficSignBody
import landeto.cits.sdk.core.model.data.SimpleResponse
import landeto.cits.sdk.core.model.enums.RatingCITSURL
import okhttp3.Interceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The rating API: ratings of reports and of traffic signs.
 */
interface RatingApi {
    /**
     * reportId fills the {reportId} path segment, and Retrofit URL-encodes it there.
     */
    @POST("reports/{reportId}/rating")
    suspend fun rateReport(
        @Path("reportId") reportId: String,
        @Header("User-Agent") userAgent: String,
        @Header("Authorization") authorization: String,
        @Body body: RateReportBody
    ): Response<SimpleResponse>

    @POST("trafficsigns/rating")
    suspend fun rateTrafficSign(
        @Header("User-Agent") userAgent: String,
        @Header("Authorization") authorization: String,
        @Body body: RateTrafficSignBody
    ): Response<SimpleResponse>

    companion object {
        /**
         * A null URL means the production rating API. The interceptors run on every request.
         */
        fun create(context: Context, ratingUrl: RatingCITSURL?, vararg interceptors: Interceptor): RatingApi {
            // newBuilder shares the connection pool and dispatcher of the base client, so the
            // added interceptors apply only to this RatingApi and not to other users of HTTPUtil.
            val client = HTTPUtil.getOkHttpClient().newBuilder().apply {
                // Interceptors are added in the order given, so each one sees the request as the
                // one before it left it.
                interceptors.forEach { addInterceptor(it) }
            }.build()
            // Retrofit requires the base URL to end in a slash, and the relative paths above
            // resolve against it.
            return Retrofit.Builder()
                .baseUrl(context.getString((ratingUrl ?: RatingCITSURL.RATING_API).urlResource))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RatingApi::class.java)
        }
    }
}
