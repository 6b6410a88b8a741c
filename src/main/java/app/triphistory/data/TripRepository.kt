package app.triphistory.data

import android.content.Context
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData

/**
 * The trips of the trip history: the ones stored on the device and the ones the server generates
 * or records.
 */
interface TripRepository {
    suspend fun loadTrips(): List<FMTrip>

    suspend fun saveGeneratedTrip(data: GenerateTripData)

    suspend fun insertTripManually(request: ManualTripRequest): Result<FMTrip>

    suspend fun generateTrip(start: String, end: String, type: FMTrip.Type?): Result<FMTrip>

    suspend fun insertGeneratedTrips(data: GenerateTripData)

    /** The generated trips the server did not accept (result code other than 200). */
    suspend fun getUnsyncedTrips(): List<GenerateTripData>

    /** An unrecoverable failed trip that has been dealt with (added as a manual trip, or not addable) leaves the failed trips. */
    suspend fun saveFallbackTrip(data: GenerateTripData)

    /** Whether trips are to be logged at all. */
    fun shouldLogTrips(context: Context): Boolean
}
