/*
 * Sends trip-history work to two backends: the DAO from FMTripDatabase handles loading, saving and
 * the failed-trip queue, and the injected remote data source handles manual inserts, generation,
 * deletion, paging and updates. Manual inserts, deletions and updates first log an Analytics event
 * and then delegate. updateFleetClient calls the API client directly inside safeApiCall and
 * returns a ResultWrapper instead of a Result. The api, store and trips fields are built when the
 * instance is created, so the constructor context must already be usable then.
 */
package app.triphistory.data

import android.content.Context
import androidx.lifecycle.LiveData
import app.notification.PreferenceKeys
import app.talvera.TalveRaHelper
import app.core.DateFormats
import app.network.safeApiCall
import javax.inject.Inject
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.db.FMTripDatabase
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.data.model.request.UpdateClientRequest
import nl.talririx.triphistory.data.model.request.UpdateTripRequest
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData
import text.Analytics

class TripRepositoryImpl @Inject constructor(
    val context: Context,
    val local: TripSaver,
    val remote: TripHistoryRemoteDataSource
) : TripRepository {

    /**
     * Built from the constructor context at creation; only updateFleetClient uses it.
     */
    val api = FMTripHistoryApi.create(context)
    /**
     * DAO behind loadTrips, saveGeneratedTrip, insertGeneratedTrips, getUnsyncedTrips and
     * removeFailedTrip.
     */
    val store = FMTripDatabase.DatabaseProvider.getDatabase(context).talveRaDao()
    @JvmField val trips: LiveData<List<FMTrip>> = local.tripHistoryApi.getTrips()

    override suspend fun loadTrips(): List<FMTrip> {
        return store.getAllTrips()
    }

    override suspend fun saveGeneratedTrip(data: GenerateTripData) {
        store.insertTrip(data)
    }

    override suspend fun insertTripManually(request: ManualTripRequest): Result<FMTrip> {
        // The logged type is the enum name, or null when request.type is null.
        Analytics.logEvent(context, "trip_logging_manually_add_trip",
            StringParam("type", request.type?.name))
        return remote.insertTripManually(request)
    }

    override suspend fun generateTrip(
        start: String,
        end: String,
        type: FMTrip.Type?
    ): Result<FMTrip> {
        return remote.generateTrip(start, end, type)
    }


    override suspend fun insertGeneratedTrips(data: GenerateTripData) {
        store.insertTrips(data)
    }

    /**
     * The trips the DAO reports as failed are the ones still waiting to be sent.
     */
    override suspend fun getUnsyncedTrips(): List<GenerateTripData> = store.getFailedTrips()

    /** A failed trip that has now been generated leaves the store. */
    suspend fun removeFailedTrip(data: GenerateTripData) = store.delete(data)

    override suspend fun saveFallbackTrip(data: GenerateTripData) = removeFailedTrip(data)

    /**
     * Both checks must pass; because && short-circuits, the preference is read only when
     * TalveRaHelper reports availability.
     */
    override fun shouldLogTrips(context: Context): Boolean {
        return TalveRaHelper.isTalveRaAvailable(context) && PreferenceKeys.talveRaSaveSpeedPerTrip.get(context)
    }

    suspend fun deleteTrips(
        ids: String,
        clientId: String,
        appVersion: String,
        sendEmailAfterDeletion: Boolean
    ): Result<Int> {
        // The logged count is the number of comma-separated pieces in ids, so "a,b,c" logs "3".
        Analytics.logEvent(context, "trip_logging_delete_trip",
            StringParam("count", ids.split(',').size.toString()))
        return remote.deleteTrips(ids, clientId, appVersion, sendEmailAfterDeletion)
    }

    suspend fun getTrips(
        offset: Int,
        count: Int
    ): Result<List<FMTrip>> {
        // On success the returned collection becomes a List; a failure passes through map
        // unchanged.
        return remote.getTrips(offset, count).map { it.toList() }
    }

    suspend fun updateTrip(
        id: String,
        trip: FMTrip
    ): Result<FMTrip> {
        Analytics.logEvent(context, "trip_logging_update_trip",
            StringParam("type", trip.type?.name))
        // Start and end times are sent as strings in the UTC millisecond format.
        val startTime = DateFormats.utcMillisFormat().format(trip.startTime)
        val endTime = DateFormats.utcMillisFormat().format(trip.endTime)
        val distance = trip.distanceKm
        // Odometer readings are narrowed with toInt before they go into the request.
        val odoStart = trip.odoMeterStart.toInt()
        val odoStop = trip.odoMeterStop.toInt()
        val detour = trip.privateDetourDistanceKm
        val motive = trip.note
        // UpdateTripRequest takes its arguments by position: type, start, end, distance, odometer
        // start, odometer stop, detour, and then the note as the motive.
        return remote.updateTrip(
            id, UpdateTripRequest(
                trip.type, startTime, endTime, distance, odoStart, odoStop, detour, motive
            )
        )
    }

    /**
     * Registers (or updates) this user's fleet client on the trip-history server with the
     * vehicle data it has; any of them may be null.
     */
    suspend fun updateFleetClient(
        vehicleMake: String?,
        vehicleModel: String?,
        vehicleLicensePlate: String?,
        vehicleFinancialCostsPerKm: Float?
    ): ResultWrapper<Void> = safeApiCall {
        // The outcome of createClient reaches the caller through safeApiCall as a
        // ResultWrapper<Void>.
        api.createClient(UpdateClientRequest(vehicleMake, vehicleModel, vehicleLicensePlate, vehicleFinancialCostsPerKm))
    }

}
