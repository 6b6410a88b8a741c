package quaradex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.triphistory.data.TripRepositoryImpl
import dagger.hilt.android.EntryPointAccessors
import java.net.UnknownHostException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.models.enums.TalveRaOverViewEmptyState
import nl.talririx.triphistory.di.TripHistoryEntryPoints
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.TripHistoryException

/**
 * The trips of the trip history screens: the overview list (loading, empty state, marking trips
 * for removal and removing them), the trip shown in detail (edits, note, deletion) and the trips
 * added by hand. Shared by the trip logging activity and its fragments.
 */
class TripDetailViewModel(application: Application) : AndroidViewModel(application) {

    /** The tag this view model's actions are logged under. */
    val tag = "[TripDetailViewModel]"

    enum class Mode { NORMAL, SELECTING }

    enum class SelectionState { NORMAL, SELECTION }

    sealed class SetupState {
        /** Recorded trips could not be turned into trips by the server. */
        class Failed(val noInternet: Boolean, val failedCount: Int) : SetupState()
    }

    class FailedTripsState(val failedTripsCount: Int, val retrySuccess: Boolean)

    /** Whether the trip shown was fined, and which text says so. */
    class WarningData(val isFined: Boolean, val message: TripDetailWarningState)

    val logTag = "[TalveRa] [TripDetailViewModel]"

    val context: Application get() = getApplication()

    /** The trip repository the app component hands out (a TripRepositoryImpl). */
    val repository: TripRepositoryImpl by lazy {
        EntryPointAccessors.fromApplication(application, TripHistoryEntryPoints::class.java).talveRaRepository() as TripRepositoryImpl
    }

    // region overview

    /** The trips the list shows; removed trips leave it until their removal fails. */
    val visibleTrips = MutableLiveData<MutableList<FMTrip>>(mutableListOf())
    val trips: LiveData<MutableList<FMTrip>> = visibleTrips

    /** True once a load has brought the store's trips; they load all at once, not in pages. */
    val allTripsLoaded = MutableLiveData(false)
    val emptyState = MutableLiveData<Pair<Boolean, TalveRaOverViewEmptyState>>()
    val isLoading = MutableLiveData(false)
    val errorMessages = MutableLiveData<String>()
    val snackbarMessages = MutableLiveData<Int>()
    val mode = MutableLiveData(Mode.NORMAL)

    private val messageChannel = Channel<String>(Channel.BUFFERED)
    val messages: Flow<String> = messageChannel.receiveAsFlow()

    private val removeTripsChannel = Channel<Unit>(Channel.BUFFERED)
    val removeTripsRequests: Flow<Unit> = removeTripsChannel.receiveAsFlow()

    private val setupStateChannel = Channel<SetupState>(Channel.BUFFERED)
    val setupState: Flow<SetupState> = setupStateChannel.receiveAsFlow()

    /** Trips marked for removal, with their position in the list. */
    val pendingTrips = MutableLiveData<MutableList<Pair<Int, FMTrip>>>(mutableListOf())

    /** The trips selected in the list (the menu changes their type; the list fetch and removal coroutines keep it). */
    val selectedTrips = MutableLiveData<MutableSet<FMTrip>>(linkedSetOf())

    /** Trips added by hand, shown before the server has them. */
    val addedTrips = MutableLiveData<MutableList<FMTrip>>(mutableListOf())

    var shouldDismissSnackbar = false

    /**
     * The trips marked for removal that the list no longer shows (a failed removal puts these
     * back), without their list positions.
     */
    val tripsToRemove: List<FMTrip>
        get() = pendingTrips.value.orEmpty().map { it.second }.filter { it !in visibleTrips.value.orEmpty() }

    /** Whether the server mails the user after removing trips; cleared after each removal. */
    var removeTripsFlag = false
    val removeTripsResult = MutableLiveData<Result<Int>>()

    /** How many trips of a type change failed (ChangeTripTypeCoroutine). */
    val countChannel = Channel<Int>(Channel.BUFFERED)

    /** Set once the undo time after a removal request has passed. */
    var removeDelayPassed = false

    /** The trips marked for removal when the delete was confirmed, and whether the selection held just those. */
    var tripList: List<FMTrip> = emptyList()
    var allSelected = false

    init {
        pendingTrips.observeForever { pending ->
            mode.value = if (pending.isNullOrEmpty()) Mode.NORMAL else Mode.SELECTING
        }
        refreshTrips()
    }

    fun isTripDeselected(trip: FMTrip): Boolean = pendingTrips.value.orEmpty().any { it.second == trip }

    fun isTripSelected(trip: FMTrip): Boolean = selectedTrips.value.orEmpty().contains(trip)

    /** How many trips are selected now. */
    fun selectedCount(): Int = selectedTrips.value.orEmpty().size

    /**
     * Loads the first page of the trips from the trip-history server (as the first commit's
     * FetchTripsCoroutine pages them, ten at a time); without the server, the trip on the device.
     */
    fun refreshTrips() = fetchTrips(0)

    /** The list's paging asks for more trips near its end; a refresh, or a first load, reloads them. */
    fun loadTrips(refresh: Boolean) {
        if (refresh) refreshTrips() else if (allTripsLoaded.value != true && isLoading.value != true) fetchTrips(visibleTrips.value.orEmpty().size)
    }

    private fun fetchTrips(offset: Int) {
        isLoading.value = true
        viewModelScope.launch {
            var failed = false
            val page = repository.getTrips(offset, PAGE_SIZE).getOrElse { e ->
                failed = true
                errorMessages.postValue(e.message ?: "")
                if (offset == 0) repository.loadTrips() else emptyList()
            }
            val loaded = (if (offset == 0) page else visibleTrips.value.orEmpty() + page).toMutableList()
            visibleTrips.postValue(loaded)
            emptyState.postValue((loaded.isEmpty() && addedTrips.value.isNullOrEmpty()) to TalveRaOverViewEmptyState.NO_TRIPS)
            isLoading.postValue(false)
            allTripsLoaded.postValue(page.size < PAGE_SIZE && (offset == 0 || !failed))
        }
    }

    /** Reports recorded trips that could not be generated, once, to the overview. */
    fun checkFailedTripWorkInfo() {
        viewModelScope.launch {
            val failed = repository.store.getFailedTrips().filter { it.maySucceedAfterRetry() }
            if (failed.isNotEmpty()) {
                val noInternet = failed.any { it.resultCode == TripHistoryException.NoInternet.errorCode }
                setupStateChannel.send(SetupState.Failed(noInternet, failed.size))
            }
        }
    }

    private var retryHandled = false

    fun markRetryHandled(handled: Boolean) {
        retryHandled = handled
    }

    /** Removes the end-of-trip notification (id 8310, as DefaultEndOfTripNotificationManager posts it). */
    fun clearTalveRaNotification(context: android.content.Context) {
        androidx.core.app.NotificationManagerCompat.from(context).cancel(8310)
    }

    // endregion

    // region detail

    /** The trip opened from the overview. */
    val selectedTrip = MutableLiveData<FMTrip?>(null)
    val tripData: LiveData<FMTrip?> = selectedTrip
    val pathData: LiveData<FMTrip?> = selectedTrip
    val warningData = MutableLiveData<WarningData>()

    /** The trip being edited in the detail form. */
    @JvmField val currentTrip: MutableLiveData<FMTrip?> = selectedTrip
    val stateLiveData = MutableLiveData<Boolean>()
    @JvmField var editedTrip: FMTrip? = null
    var noteChanged = false

    /** The cost of a private detour kilometre. */
    val costPerKm: Float = DEFAULT_COST_PER_KM

    /**
     * The kilometres a trip's detour cost counts: the private detour of a private trip, the rest of a
     * business trip, none without a type. With distance 50 km and detour 8 km, PRIVATE gives 8 and
     * BUSINESS gives 42.
     */
    fun detourDistanceKm(trip: FMTrip): Double = when (trip.type) {
        null -> 0.0
        FMTrip.Type.PRIVATE -> trip.privateDetourDistanceKm
        FMTrip.Type.BUSINESS -> trip.distanceKm - trip.privateDetourDistanceKm
    }

    /** The detour cost of the trip being edited (TripItemLambda kind 2 shows it), 0 without one. */
    val amount: Double get() = currentTrip.value?.let { detourDistanceKm(it) * costPerKm } ?: 0.0

    /**
     * Sends the edited trip to the server; on failure the last trip before the edits is shown
     * again.
     */
    fun applyEdits(bulk: Boolean) {
        val trip = currentTrip.value ?: return
        val before = editedTrip
        viewModelScope.launch {
            repository.updateTrip(trip.id, trip).fold(
                onSuccess = { updated ->
                    currentTrip.postValue(updated)
                    stateLiveData.postValue(true)
                },
                onFailure = { error ->
                    before?.let { currentTrip.postValue(it) }
                    stateLiveData.postValue(false)
                    messageChannel.trySend(error.message ?: "")
                    if (!bulk) snackbarMessages.postValue(R.string.save_failed)
                },
            )
        }
    }

    /** The result of a trip's time edit (UpdateTripTimeJob). */
    val updateTripResult = MutableLiveData<Result<FMTrip>>()

    /** Puts an updated trip in the list in place of the one with its id. */
    fun updateTripInList(trip: FMTrip) {
        val list = visibleTrips.value ?: return
        val index = list.indexOfFirst { it.id == trip.id }
        if (index >= 0) {
            list[index] = trip
            visibleTrips.postValue(list)
        }
    }

    /** Deletes the trip shown in detail, on the server too. */
    fun deleteTrip() {
        val trip = selectedTrip.value ?: return
        viewModelScope.launch {
            repository.deleteTrips(trip.id, "", "", false).fold(
                onSuccess = {
                    selectedTrip.postValue(null)
                    refreshTrips()
                },
                onFailure = { error ->
                    val noInternet = error is TripHistoryException.NoInternet || error.cause is UnknownHostException
                    snackbarMessages.postValue(if (noInternet) R.string.trip_logging_try_later_to_generate_trip_check_internet else R.string.delete_failed)
                },
            )
        }
    }

    // endregion

    companion object {
        const val DEFAULT_COST_PER_KM = 0.21f
        /** Trips per page of the list (FetchTripsCoroutine's page). */
        const val PAGE_SIZE = 10
    }
}
