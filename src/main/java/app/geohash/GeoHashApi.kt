package app.geohash

import h80.f
import retrofit2.Response
import retrofit2.http.Path
import net.evdaren.g0_2

/**
 * The geoHash argument fills the {geoHash} path segment; error statuses come back in Response.
 */
interface GeoHashApi {

    @f("v2/geohash/{geoHash}")
    suspend fun fetchGeoHash(
        @Path("geoHash") geoHash: String,
    ): Response<g0_2>

}
