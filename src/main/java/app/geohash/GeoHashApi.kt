/*
 * Retrofit GET that puts the geohash into the path and returns the raw, unparsed response.
 */
package app.geohash

import retrofit2.http.GET
import retrofit2.Response
import retrofit2.http.Path
import okhttp3.ResponseBody

interface GeoHashApi {

    @GET("v2/geohash/{geoHash}")
    suspend fun fetchGeoHash(
        @Path("geoHash") geoHash: String,
    ): Response<ResponseBody>

}
