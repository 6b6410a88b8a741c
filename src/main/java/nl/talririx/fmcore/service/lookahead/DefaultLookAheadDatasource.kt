/*
 * Fetches look-ahead road data for a position and heading by packing the arguments into a request
 * and sending it through an API client built from the stored context.
 */
package nl.talririx.fmcore.service.lookahead

import android.content.Context
import retrofit2.Response
import nl.talririx.fmcore.service.lookahead.model.LookAheadRoad
import nl.talririx.fmcore.service.lookahead.model.LookAheadRoadRequest

class DefaultLookAheadDatasource(val context: Context) : LookAheadDatasource {
    override suspend fun getPolyLine(
        latitude: Double,
        longitude: Double,
        bearing: Float,
        id: String?,
        country: String?
    ): Response<LookAheadRoad> {
        // The request takes bearing before latitude and longitude, so its argument order differs
        // from this method's parameters.
        return LookAheadApi.create(context).getPolyLine(
            LookAheadRoadRequest(
                bearing, latitude, longitude, id, country
            )
        )
    }
}
