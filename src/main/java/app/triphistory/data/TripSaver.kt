package app.triphistory.data

import app.galvivio.TripDao
import javax.inject.Inject
import nl.talririx.triphistory.domain.model.FMTrip

/** This class is reponsible for adding / removing trips on demand */
class TripSaver @Inject constructor(val tripHistoryApi: TripDao) {

    /**
     * Saves a trip in to the database
     */
    suspend fun saveTrip(trip: FMTrip) {
        // Every stored trip is deleted first, so after this call the table holds only this trip.
        tripHistoryApi.deleteAll()
        tripHistoryApi.insert(trip)
        lastTripFailed = false
    }

    /** The saver also keeps whether generating the last trip failed (GenerateTripUseCase marks it). */
    val store: TripSaver get() = this

    /** True once generating a trip failed, until the next generated trip is saved. */
    var lastTripFailed = false
        private set

    fun markFailed() {
        lastTripFailed = true
    }
}
