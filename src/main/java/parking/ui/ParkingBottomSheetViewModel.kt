/*
 * Holds the parking bottom sheet's UI state and keeps it in step with the customer record, the
 * most recently used license plate and the main screen's size events. Every write goes through one
 * MutableStateFlow of ParkingBottomSheetState. That state tracks the screen being shown apart from
 * the last Main values, so a search can be shown and left without losing them. The init block
 * starts three coroutines: customer updates go to handleCustomer, which works out the
 * payment-method fields; plate updates are copied into the main state; and parking data for the
 * current country is fetched. startDestination turns screen-size events into the destination the
 * sheet opens on.
 */
package parking.ui

import app.account.AccountManager
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.components.Banner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.repository.location.DefaultLocationRepository
import parking.ui.ParkingBottomSheetViewModel.SheetState2.Search.SearchResult
import prefs.PaymentMethod2
import app.location.cache.CountrySettings

/**
 * All collectors run in viewModelScope, so they stop when the ViewModel is cleared.
 */
class ParkingBottomSheetViewModel @Inject constructor(
    val application: Application,
    banner: Banner,
    val licensePlateRepository: LicensePlateRepository,
    val customerRepository: CustomerRepository,
    val locationRepository: DefaultLocationRepository,
) : ViewModel() {

    /**
     * activeState is what the sheet shows, while mainState keeps the last Main values even while
     * activeState is a Search. Because a Main update replaces both fields, an update from the
     * customer or plate collectors also moves the sheet off a Search screen.
     */
    data class ParkingBottomSheetState(
        val activeState: SheetState2 = SheetState2.Main(),
        val mainState: SheetState2.Main = SheetState2.Main(),
        val searchState: SheetState2.Search = SheetState2.Search(),
    ) {
        /** The screen the sheet shows, as the parking sheet's Main destination (ParkingNavGraphEntry) reads it. */
        val screen: SheetState2 get() = activeState
    }

    sealed class SheetState2 {
        /**
         * Holds one SearchResult, None by default; searchLocation moves it to Loading and then to
         * Error or Success.
         */
        data class Search(val searchState: SearchResult = SearchResult.None) : SheetState2() {
            sealed class SearchResult {
                data object None : SearchResult()
                data object Loading : SearchResult()
                data object Error : SearchResult()
                data class Success(val locations: List<Parking4411Location> = emptyList()) : SearchResult()
            }
        }

        /**
         * Defaults mean no plate and no payment method. paymentMethodDisplayName holds the
         * titleText Int of a PaymentMethod2 entry, or null when no name applies.
         */
        data class Main(
            val licensePlate: LicensePlate? = null,
            val hasPaymentMethod: Boolean = false,
            val paymentMethodDisplayName: Int? = null,
            val paymentMethodExpired: Boolean = false,
            val historyVisible: Boolean = false,
            val hasDismissedPaymentMethodToast: Boolean = false,
        ) : SheetState2() {
            /** The add-payment-method toast: dismissed by the user, or not needed while a payment method is set. */
            val paymentMethodToast: PaymentMethodToast
                get() = PaymentMethodToast(isDismissed = hasDismissedPaymentMethodToast, isSuppressed = hasPaymentMethod)
        }

        /**
         * A plain class, so each read of paymentMethodToast builds a new instance that is not
         * equal to the previous one.
         */
        class PaymentMethodToast(val isDismissed: Boolean, val isSuppressed: Boolean)

        data object LicensePlateManagement : SheetState2()
        data object PaymentMethod : SheetState2()
    }

    /**
     * Read once at construction; startDestination collects it for screen-size events.
     */
    val mainSheetEvents: Flow<MainViewModel.ScreenSize> = MainStateStore.instance.value as Flow<MainViewModel.ScreenSize>

    /**
     * Set through setBusy and setExpanded.
     */
    val isBusy = MutableStateFlow(false)

    /**
     * Collected for the ViewModel's lifetime in init, so each emission reruns handleCustomer.
     */
    val customers = customerRepository.get()

    /**
     * When the repository gives no flow, flowOf(null) stands in and emits a single null.
     * WhileSubscribed(2) stops the upstream 2 ms after the last subscriber leaves, but the init
     * collector stays subscribed for the ViewModel's life.
     */
    val mostRecentLicensePlate: StateFlow<LicensePlate?> = (licensePlateRepository.getMostRecentlyUsedLicensePlate() ?: flowOf(null)).stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = null,
    )

    private val sheetState = MutableStateFlow(ParkingBottomSheetState())

    val sheetStateFlow = sheetState.asStateFlow()

    /** The whole sheet state, as the parking sheet's Main destination (ParkingNavGraphEntry) reads it. */
    val state: StateFlow<ParkingBottomSheetState> get() = sheetStateFlow

    /** The main parking state, as the map's parking sheet reads it. */
    val uiState: StateFlow<SheetState2.Main> =
        sheetState.map { it.mainState }.stateIn(viewModelScope, SharingStarted.Eagerly, sheetState.value.mainState)

    /**
     * Example: a Detail event with no destination gives Main(Default) for a user with parking
     * enabled and Onboarding otherwise. Any other screen-size event always gives Main(Default),
     * which is also the initial value.
     */
    val startDestination: StateFlow<ParkingDestinations> =
        channelFlow<ParkingDestinations> {
            // The user is read once each time this flow starts, so account changes show up only
            // after a restart, for example after subscribers have been gone longer than the 2 ms
            // stop timeout.
            val user: UserAccountFM? = AccountManager.getInstance(application).user
            launch {
                // collectLatest cancels the handling of an earlier event when a newer one arrives.
                mainSheetEvents.collectLatest {
                    val destination = if (it is MainViewModel.ScreenSize.Detail) {
                        it.destination ?: if (user?.isParkingEnabled == true) {
                            ParkingDestinations.Main(ParkingEntrySource.Default)
                        } else {
                            ParkingDestinations.Onboarding
                        }
                    } else {
                        ParkingDestinations.Main(ParkingEntrySource.Default)
                    }
                    send(destination)
                }
            }
        }.stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = ParkingDestinations.Main(ParkingEntrySource.Default),
        )

    /** The destination the parking sheet starts on. */
    val destinations: StateFlow<ParkingDestinations> get() = startDestination

    init {
        banner.message

        // Payment-method fields follow every customer emission.
        viewModelScope.launch {
            customers.collect { handleCustomer(it) }
        }
        viewModelScope.launch {
            // Each plate emission, including the initial null, goes through updateSheetState as a
            // Main state, so it also makes Main the active screen.
            mostRecentLicensePlate.collect {
                val sheetStateValue = sheetStateFlow.value
                updateSheetState(sheetStateValue.mainState.copy(licensePlate = it))
            }
        }
        viewModelScope.launch {
            // The country is read once, when this coroutine starts.
            val code = UserCountries.getCountryCode(CountrySettings.country)
            locationRepository.fetchParkingData(code)
        }
    }

    /**
     * Drops any search result (searchState goes back to its default) and shows the last Main state
     * again.
     */
    fun resetMainState() {
        sheetState.value = sheetStateFlow.value.let {
            ParkingBottomSheetState(activeState = it.mainState, mainState = it.mainState)
        }
    }

    /**
     * Suspends, so the caller supplies the coroutine. An empty location list is shown as Error,
     * and a non-empty one as Success.
     */
    suspend fun searchLocation(query: String) {
        updateSheetState(SheetState2.Search(SearchResult.Loading))
        val locations = locationRepository.locationByCode(query)
        if (locations.isEmpty()) {
            updateSheetState(SheetState2.Search(SearchResult.Error))
        } else {
            updateSheetState(SheetState2.Search(SearchResult.Success(locations)))
        }
    }

    /**
     * A Main state replaces both activeState and mainState. A Search state replaces only
     * activeState, so the main values survive for resetMainState.
     */
    fun updateSheetState(newState: SheetState2) {
        val sheetStateValue = sheetStateFlow.value
        sheetState.value = when (newState) {
            is SheetState2.Main -> sheetStateValue.copy(activeState = newState, mainState = newState)
            SheetState2.LicensePlateManagement -> TODO()
            SheetState2.PaymentMethod -> TODO()
            is SheetState2.Search -> sheetStateValue.copy(activeState = newState)
        }
    }

    /** [updateSheetState] under the name the parking sheet's Main destination (ParkingNavGraphEntry) calls. */
    fun setState(newState: SheetState2) = updateSheetState(newState)

    fun setBusy(busy: Boolean) {
        isBusy.value = busy
    }

    /** The sheet's plate list scrolls (onUserIsScrolling, CallbackHandler kind 13): the sheet is held busy meanwhile, as the payment route's scrolling does. */
    fun setExpanded(expanded: Boolean) = setBusy(expanded)

    /**
     * A null customer leaves the state untouched. hasPaymentMethod starts true, and only the NONE
     * case turns it off.
     */
    private suspend fun handleCustomer(customer: Customer?) {
        if (customer == null) return

        var hasPaymentMethod = true
        var paymentMethodName: Int? = null
        var paymentMethodExpired = false

        when (ParkingPaymentMethod.findByValue(customer.paymentMethod)) {
            ParkingPaymentMethod.SEPA, ParkingPaymentMethod.TWIKEY -> {
                paymentMethodName = PaymentMethod2.BANK_TRANSFER.titleText
            }
            ParkingPaymentMethod.CREDITCARD -> {
                paymentMethodName = PaymentMethod2.CREDIT_CARD.titleText

                // Only a non-empty expiry is checked, as month and year split on '/'. Example:
                // with expiry "03/2024", March 2024 is not expired and April 2024 is (same year, 4
                // > 3), so a card stays valid through its expiry month. A value without '/' or
                // with non-digit parts throws.
                if (!customer.paymentMethodDetails?.cardExpiry.isNullOrEmpty()) {
                    val currentCalendar: Calendar = Calendar.getInstance()
                    val cardExpiry: List<String> =
                        customer.paymentMethodDetails?.cardExpiry?.split('/') ?: listOf("12", "9999")
                    val currentYear: Int = currentCalendar.get(Calendar.YEAR)
                    val expirationYear: Int = cardExpiry[1].toInt()
                    // Calendar.MONTH is zero-based, the expiry month is not
                    val currentMonth: Int = currentCalendar.get(Calendar.MONTH) + 1
                    val expirationMonth: Int = cardExpiry[0].toInt()
                    paymentMethodExpired =
                        currentYear > expirationYear || (currentYear == expirationYear && currentMonth > expirationMonth)
                }
            }
            ParkingPaymentMethod.TELCO -> {
                paymentMethodName = PaymentMethod2.KPN_PAY.titleText
            }
            ParkingPaymentMethod.NONE -> {
                hasPaymentMethod = false
            }
        }

        // load license plates
        licensePlateRepository.fetchLicensePlates(customer)

        // The state is read only after fetchLicensePlates returns, so a plate update that arrived
        // during the fetch is kept in the copy.
        val sheetStateValue = sheetStateFlow.value
        updateSheetState(
            sheetStateValue.mainState.copy(
                hasPaymentMethod = hasPaymentMethod,
                paymentMethodDisplayName = paymentMethodName,
                paymentMethodExpired = paymentMethodExpired
            )
        )
    }
}
