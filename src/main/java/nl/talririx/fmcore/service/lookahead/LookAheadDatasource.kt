/*
 * Abstracts fetching the road ahead for a position and bearing, with id and country defaulting to
 * null.
 */
package nl.talririx.fmcore.service.lookahead

import nl.talririx.fmcore.service.lookahead.model.LookAheadRoad
import retrofit2.Response

interface LookAheadDatasource {
    suspend fun getPolyLine(
        latitude: Double,
        longitude: Double,
        bearing: Float,
        id: String? = null,
        country: String? = null
    ): Response<LookAheadRoad>
}
