/*
 * Declares a Retrofit API with one suspend call that fetches incident traces for a type around a
 * given position.
 */
package app.incident

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import nl.talririx.fmcore.models.data.traces.CysaVik

interface IncidentTraceService {

    /**
     * typeId fills the path segment and the rest go as query parameters; the raw Response lets
     * callers check the HTTP status before using the body.
     */
    @GET("incident-trace/{type_id}")
    suspend fun getIncidentTrace(
        @Path("type_id") typeId: Int,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("bearing") bearing: Int,
        @Query("signalSeconds") signalSeconds: Int,
        @Query("bothDirections") bothDirections: Boolean
    ): Response<List<CysaVik>>
}
