/*
 * Holds the trip list and editing state for a trips screen, and sends edits of the current trip to
 * a trip repository. The set in selectedTrips is the only source for the derived LiveData.
 * tripsByDate, editable and indexedTrips are rebuilt from it by mapper objects, and viewMode is
 * rebuilt from indexedTrips. updateCurrentTrip saves currentTrip in viewModelScope, merges a
 * successful reply into the matching selected trip, and posts the outcome to a result holder.
 */
package nl.talririx.features.talvera.main.trips

import adapters.EditableObserver
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import logging.AppLog
import nl.talririx.controllers.activities.main.LiveDataObserverAdapter
import nl.talririx.features.talvera.model.FMTrip
import nl.talririx.features.talvera.model.GenerateTripData
import nl.talririx.fmcore.models.data.CustomMutableLiveData
import observers.TripsByDateObserver
import observers.ViewModeObserver
import org.slf4j.Logger
import galtato.RetryGenerateTripsUseCase
import galtato.TripGenerator
import tripmappers.EditableMapper
import tripmappers.IndexedTripsMapper
import tripmappers.TripsByDateMapper
import app.triphistory.data.TripRepository
import app.triphistory.data.TripRepositoryImpl
import vehicles.VehicleProfileStore

@HiltViewModel
@Suppress("TooManyFunctions")
class TalveRaQuaraDexViewModel
    /**
     * Hilt injects the concrete repository, use case and dispatcher provider, and the fields below
     * expose them only through their interface types.
     */
    @Inject
    constructor(
        val application: Application,
        tripRepository: TripRepositoryImpl,
        settings: RetryGenerateTripsUseCase,
        dispatcher: DefaultDispatcherProvider,
    ) : ViewModel() {
        val tripRepository: TripRepository = tripRepository
        val settings: TripGenerator = settings
        val dispatcher: DispatcherProvider = dispatcher

        val logTag = "[TalveRaTripViewModel]"
        // Holds the trip being edited; updateCurrentTrip sends this value and may replace it with
        // lastTrip after a failure.
        val currentTrip = CustomMutableLiveData<FMTrip?>()

        var selecting = false

        // Read once when the ViewModel is built, so later profile changes do not show here; 0.21
        // is used when there is no profile or it has no costPerKm.
        val costPerKm: Float =
            VehicleProfileStore.getInstance(application).profile.value
                ?.costPerKm ?: 0.21f

        sealed class Outcome {
            class Generated(
                val data: GenerateTripData,
            ) : Outcome()

            class Counted(
                val count: Int,
                val flag: Boolean,
            ) : Outcome()
        }

        // Each result holder starts as null, so an observer can tell that nothing has finished yet
        // apart from a success or a failure.
        val tripsResult = MutableLiveData<Result<Set<FMTrip>>?>(null)
        val odometerResult = MutableLiveData<Result<Int>?>(null)
        val countResult = MutableLiveData<Result<Int>?>(null)

        val updatedTripResult = MutableLiveData<Result<FMTrip>?>(null)
        val createdTripResult = MutableLiveData<Result<FMTrip>?>(null)
        val deletedTripResult = MutableLiveData<Result<FMTrip>?>(null)

        // Starts as an empty set, and every new value here reruns the mappers of tripsByDate,
        // editable and indexedTrips.
        val selectedTrips = MutableLiveData<Set<FMTrip>>(mutableSetOf())

        val tripsByDate =
            MediatorLiveData<Map<String, Set<FMTrip>>>().apply {
                addSource(selectedTrips, TripsByDateObserver(TripsByDateMapper(this, this@TalveRaQuaraDexViewModel)))
            }

        val editable =
            MediatorLiveData<Boolean>().apply {
                addSource(selectedTrips, EditableObserver(EditableMapper(this)))
            }

        val connectionFlow: Flow<Boolean> = settings.connectionFlow
        // Buffered channels let send return without waiting for a collector until the buffer
        // fills; receiveAsFlow hands each item to just one collector.
        val actionChannel = Channel<Any>(Channel.BUFFERED)
        val actionFlow: Flow<Any> = actionChannel.receiveAsFlow()
        val eventChannel = Channel<Any>(Channel.BUFFERED)
        val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()

        var hasPendingTrip: Boolean = false

        val indexedTrips =
            MediatorLiveData<List<Pair<Int, FMTrip>>>().apply {
                addSource(selectedTrips, LiveDataObserverAdapter(IndexedTripsMapper(this)))
            }

        // Compares only the trips inside the indexed pairs and ignores their indexes; it returns
        // false while indexedTrips has no value yet.
        fun containsTrip(trip: FMTrip): Boolean = indexedTrips.value?.map { it.second }?.contains(trip) ?: false

        var trips: List<FMTrip> = emptyList()

        // Used to restore currentTrip after a failed update; updateCurrentTrip only reads it and
        // never sets it.
        var lastTrip: FMTrip? = null

        var tracking = false

        fun updateCurrentTrip(created: Boolean) {
            val message = "$logTag updateCurrentTrip()"
            val logger: Logger? = AppLog.getLogger()
            logger?.info(message)
            // Logging must not stop the update, so a Crashlytics IllegalStateException is caught
            // and only logged locally.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (ex: IllegalStateException) {
                AppLog.logError("Exception logging to firebase crashlytics")
            }

            // Does nothing when there is no current trip, and the id sent is taken from the trip
            // itself.
            currentTrip.value?.let { fmTrip ->
                viewModelScope.launch {
                    tripRepository.updateTrip(fmTrip.id, fmTrip).also { result ->
                        result.fold(
                            onSuccess = {
                                applyTripUpdate(this@TalveRaQuaraDexViewModel, it)
                            },
                            // Restore the last known trip when the update failed
                            onFailure = { lastTrip?.let { currentTrip.value = it } },
                        )

                        // Both successes and failures are posted, to the created or the updated
                        // holder depending on the caller's flag.
                        if (created) {
                            createdTripResult.postValue(result)
                        } else {
                            updatedTripResult.postValue(result)
                        }
                    }
                }
            }
        }

        fun getTripCount() = indexedTrips.value?.size ?: 0

        // Runs loadTrips in viewModelScope, so the load is cancelled when the ViewModel is
        // cleared.
        fun reload(silent: Boolean) {
            viewModelScope.launch {
                loadTrips(silent)
            }
        }

        enum class ViewMode {
            NORMAL,
            SELECTING,
        }

        val viewMode =
            MediatorLiveData<ViewMode>().apply {
                // Depends on indexedTrips rather than selectedTrips, so it updates only after
                // indexedTrips has been rebuilt.
                addSource(indexedTrips, ViewModeObserver(ViewModeMapper(this)))
            }

        var loading = false

        companion object {
            @JvmStatic
            fun applyTripUpdate(
                model: TalveRaQuaraDexViewModel,
                trip: FMTrip,
            ) {
                // Overwrites five fields in place on the first selected trip with the same id and
                // leaves its other fields unchanged. For example, a reply for id 7 with a new note
                // changes that stored trip's note, type, times and detour.
                model.selectedTrips.value?.firstOrNull {
                    it.id == trip.id
                }?.also {
                    it.type = trip.type
                    it.note = trip.note
                    it.startTime = trip.startTime
                    it.endTime = trip.endTime
                    it.privateDetourDistanceKm = trip.privateDetourDistanceKm
                }

                // The set was changed in place, so posting the same set again is what makes the
                // derived LiveData recompute; it is posted even when no trip matched.
                model.selectedTrips.postValue(model.selectedTrips.value)
            }
        }
    }
