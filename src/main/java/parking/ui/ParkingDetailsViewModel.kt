/*
 * Holds the state for one parking location's details screen: the loaded location, the most
 * recently used license plate, the customer with a payment-method flag, and a UI state. The init
 * block launches four coroutines in viewModelScope. The running-session observable, the
 * running-sessions flow and refreshRunningSessions can each write the UI state, so the latest
 * write wins. startParkingSession reads the current customer and plate values, resolves a country
 * code and starts a session. On success it refreshes running sessions and tracks an event.
 * location stays null until loadLocation is called.
 */
package parking.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.CountryDetectorService
import app.services.ServiceLocator
import app.util.isNotEmpty
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.bus.RunningParkingSessionObservable
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.customer.CustomerException
import nl.talririx.parking.domain.model.license_plate.LicensePlateException
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.repository.location.LocationRepository
import nl.talririx.parking.domain.repository.session.SessionRepository
import nl.talririx.services.parking.Parking4411Service

@HiltViewModel
class ParkingDetailsViewModel @Inject constructor(
    private val locationRepository: LocationRepository,
    private val customerRepository: CustomerRepository,
    private val licensePlateRepository: LicensePlateRepository,
    private val sessionRepository: SessionRepository,
    internal val runningParkingSessionObservable: RunningParkingSessionObservable,
) : ViewModel() {
    /**
     * The toString overrides drop the "State" suffix that a data object's default toString would
     * include, so RunningState prints as "Running".
     */
    sealed class UiState {
        data object ErrorState : UiState() {
            override fun toString(): String = "Error"
        }

        data object IdleState : UiState() {
            override fun toString(): String = "Idle"
        }

        data object LoadingState : UiState() {
            override fun toString(): String = "Loading"
        }

        data object RunningState : UiState() {
            override fun toString(): String = "Running"
        }

        data object SuccessState : UiState() {
            override fun toString(): String = "Success"
        }
    }

    private val mutableLocation = MutableStateFlow<Parking4411Location?>(value = null)
    /**
     * This exposes the MutableStateFlow itself, so callers outside the view model can also write
     * the location.
     */
    val location = mutableLocation

    /**
     * A null flow from the repository is replaced by a one-value flow of null. With
     * WhileSubscribed, the upstream is collected only while something subscribes. With no
     * subscriber, value stays null and startParkingSession fails with
     * LicensePlateNotFoundException.
     */
    val licensePlateState: StateFlow<LicensePlate?> = (licensePlateRepository.getMostRecentlyUsedLicensePlate() ?: flowOf(null))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val customerFlow = customerRepository.get()
    /**
     * This is filled only by the init collector. It is null before the first customer emission,
     * which makes startParkingSession fail.
     */
    private val customerState = MutableStateFlow<Customer?>(null)

    private val runningSessionsState: MutableStateFlow<List<Parking4411Session>?> = MutableStateFlow(null)
    private val runningSessionsFlow = sessionRepository.getRunningSessions()

    private val mutableUiState = MutableStateFlow<UiState>(UiState.IdleState)
    val uiState = mutableUiState.asStateFlow()

    private val mutablePaymentMethod = MutableStateFlow(false)
    val paymentMethodState = mutablePaymentMethod

    init {
        viewModelScope.launch {
            customerFlow.collect { customer ->
                AppLogger.logStubLabeled("PARKING", "new value for customer: $customer")
                // The payment-method flag is set before customerState, so observers of
                // paymentMethodState see the new customer's flag first.
                mutablePaymentMethod.value = customerRepository.hasPaymentMethod(customer)
                customerState.value = customer
            }
        }
        viewModelScope.launch {
            runningParkingSessionObservable.flow().collectLatest {
                // Only a non-null value switches to Running. A null emission leaves the state
                // unchanged, so this collector never returns the screen to Idle.
                if (it != null) setUiState(UiState.RunningState)
            }
        }
        viewModelScope.launch { refreshRunningSessions() }
        viewModelScope.launch {
            // A non-empty list sets Running. An empty list changes nothing, so only
            // refreshRunningSessions can set Idle.
            runningSessionsFlow.collect { running ->
                if (running.isNotEmpty()) setUiState(UiState.RunningState)
            }
        }
    }

    suspend fun loadLocation(parkingLocationId: String) {
        mutableLocation.value = locationRepository.locationByDatabaseId(parkingLocationId)
    }

    suspend fun refreshRunningSessions() {
        // Suspends until the fetched flow emits its first value. A failed fetch gives an empty
        // flow, which leaves the state as it is.
        val runningSessions = sessionRepository.fetchRunningSessions()
            .firstOrNull() ?: return

        when {
            // An empty result sets Idle, overriding a Running state that either collector may have
            // set.
            runningSessions.isNotEmpty() -> setUiState(UiState.RunningState)
            else -> setUiState(UiState.IdleState)
        }

        runningSessionsState.value = runningSessions.toList()
    }

    fun setUiState(state: UiState) {
        mutableUiState.value = state
    }

    suspend fun startParkingSession(
        context: Context,
        location: Parking4411Location,
    ): Result<Unit> {
        // These are snapshot reads of the current values; nothing waits for the flows to emit.
        val customer = customerState.value
            ?: return Result.failure(CustomerException.CustomerNotFoundException("Couldn't start session without customer"))
        val licensePlate = licensePlateState.value
            ?: return Result.failure(LicensePlateException.LicensePlateNotFoundException("Couldn't start session without a license plate"))
        // Country code 37 is treated as unknown and falls back to "NL"
        val userCountry = CountryDetectorService.getInstance(context)
            .findCountryAt(location.location)
            .takeIf { it != 37 }
            ?.let { UserCountries.getCountryCode(it).uppercase() } ?: "NL"

        // onSuccess is inline, so the suspending calls inside it run before this function returns.
        // The Result from startSession is returned unchanged. An exception thrown in the block
        // propagates to the caller rather than becoming a failure Result.
        return sessionRepository.startSession(
            customer,
            licensePlate,
            location,
            userCountry
        ).onSuccess {
            Parking4411Service.getInstance(context).obtainActiveSessionFromServer()
            // The refresh runs on the IO dispatcher and can move the UI state to Running or Idle
            // from the fetched sessions.
            withContext(Dispatchers.IO) { refreshRunningSessions() }
            ServiceLocator.trackEvent(context, "parking_session_start", mapOf("status" to "success"))
        }
    }
}
