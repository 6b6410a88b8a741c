package landeto.cits.sdk.core.manager.traffic_sign

import android.content.Context

import landeto.cits.sdk.core.http.HTTPUtil
import landeto.cits.sdk.core.model.data.CITSRegistration

import com.google.gson.JsonArray

import java.io.File

import okhttp3.Cache

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

interface CITSTrafficSignApi {
    companion object {
        /**
         * With a leading slash, Retrofit resolves this from the host root and drops any path in
         * the base URL. For example, cell "u15" is fetched as "/u15.json".
         */
        private const val TRAFFIC_SIGNS_END_POINT = "/{geoHash}.json"

        private var httpCache: Cache? = null

        @Synchronized
        private fun getHttpCache(context: Context, maxSize: Long): Cache =
            httpCache ?: Cache(File(context.cacheDir, "http_cache"), maxSize).also { httpCache = it }

        /**
         * Create a CITSTrafficSignApi instance for a given context, registration and environment URL
         * This instance builds on the default OkHttp client of [HTTPUtil] and adds an HTTP cache
         */
        fun create(
            context: Context,
            registration: CITSRegistration,
            url: CITSTrafficSignURL
        ): CITSTrafficSignApi {
            // The builder gives each instance its own client, but all instances share one
            // cache object over the same directory.
            return Retrofit.Builder().apply {
                addConverterFactory(GsonConverterFactory.create())
                client(
                    run {
                        // 50 * 1024 * 1024 = 52,428,800 bytes. Cache takes a Long, hence toLong
                        // below.
                        val cacheSize = 50 * 1024 * 1024 // 50 MiB
                        // newBuilder keeps the shared client's connection pool and dispatcher. The
                        // interceptor and the cache are added only to this derived client.
                        HTTPUtil.getOkHttpClient()
                            .newBuilder().apply {
                                addInterceptor(HTTPUtil.getUserAgentHeaderInterceptor(registration))
                                // The system may clear the app cache directory, which only causes
                                // refetches.
                                cache(getHttpCache(context, cacheSize.toLong()))
                            }.build()
                    }
                )
                // Retrofit rejects a base URL that does not end in "/".
                baseUrl(context.getString(url.urlResource))
            }.build().create(
                CITSTrafficSignApi::class.java
            )
        }
    }

    /**
     * This function requests the traffic signs of a GeoHash cell from the backend API (endpoint)
     *
     * @param geoHash The GeoHash cell in base32
     * @return The HTTP response with the JSON array of traffic signs
     */
    @GET(TRAFFIC_SIGNS_END_POINT)
    suspend fun getJalleZaForGeoHash(
        @Path("geoHash") geoHash: String
    ): Response<JsonArray>
}
