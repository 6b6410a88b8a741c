package app.features.shared

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countries.Country2 as Country
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlateNew
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.util.LicensePlateUtil

/**
 * Holds the plate-list screen state: each customer emitted by the repository starts a plate fetch,
 * and the results are mapped into uiState, which the read-only getters below expose.
 */
class LicensePlate4411ViewModel @Inject constructor(
    private val application: Application,
    val licensePlateRepository: LicensePlateRepository,
    private val customerRepository: CustomerRepository
) : ViewModel() {

    /**
     * This is the one fetch that may be running. Each fetchLicensePlatesAsync call cancels it
     * before launching a new one, so only the latest fetch writes the list.
     */
    private var fetchJob: Job? = null

    internal val countryFlow = MutableStateFlow<Country>(Country.Netherlands)
    /**
     * Sharing starts eagerly with an initial null, so any read of value before the repository's
     * first emission sees null, and the fetch and delete paths then return early.
     */
    val customerState: StateFlow<Customer?> =
        customerRepository
            .get()
            .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    val uiState: MutableStateFlow<LicensePlate4411UiState> = MutableStateFlow(LicensePlate4411UiState())
    val licensePlateInput = MutableStateFlow("")
    private val licensePlateValid = MutableStateFlow(false)
    val errorFlow = MutableStateFlow<Parking4411Error?>(null)

    val selectedCountry: StateFlow<Country>
        get() = countryFlow

    val uiStateFlow: StateFlow<LicensePlate4411UiState>
        get() = uiState.asStateFlow()

    val licensePlateInputFlow: StateFlow<String>
        get() = licensePlateInput

    val licensePlateValidFlow: StateFlow<Boolean>
        get() = licensePlateValid

    val errorState: StateFlow<Parking4411Error?>
        get() = errorFlow

    init {
        viewModelScope.launch {
            // StateFlow skips repeated equal values, so re-emitting the same customer does not
            // refetch. A null emission keeps whatever list is already shown.
            customerState.collect {
                when (it != null) {
                    true -> fetchLicensePlatesAsync()
                    else -> {} // Do nothing
                }
            }
        }
    }

    /**
     * Suspends in the caller instead of launching. Unlike fetchLicensePlatesAsync, it neither
     * cancels fetchJob nor touches isLoadingLicensePlates, and a failed fetch is ignored.
     */
    suspend fun loadLicensePlates() {
        customerState.value.let {
            if (it == null) return@let
            val result = licensePlateRepository.fetchLicensePlates(it)

            result.onSuccess { plates -> updateLicensePlates(plates) }
        }
    }

    fun fetchLicensePlatesAsync() {
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // The loading flag is raised before the first delay, so the UI shows loading for at
            // least 0.2 seconds even when the fetch returns at once.
            uiState.value = uiState.value.copy(
                isLoadingLicensePlates = true
            )

            delay(0.2.seconds)

            // Without a customer or on a failed fetch the loading state is left as it is
            customerState.value.let {
                if (it == null) return@launch

                val result = licensePlateRepository.fetchLicensePlates(it)

                updateLicensePlates(result.getOrElse { return@launch })
            }

            // After the new list is published, the loading state stays visible for another 0.2
            // seconds before it is cleared.
            delay(0.2.seconds)

            uiState.value = uiState.value.copy(
                isLoadingLicensePlates = false
            )
        }
    }

    fun setCountry(country: Country) {
        countryFlow.value = country
    }

    /** Adds the entered plate for the current customer (the activation flow's add-plate step), norsavex left off. */
    fun createAndSaveLicensePlate() {
        viewModelScope.launch { AddLicensePlateCoroutine(this@LicensePlate4411ViewModel, false) {}.run() }
    }

    fun validateLicensePlate(licensePlate: String, country: Country) {
        // Example: "AB 12 CD" becomes "AB12CD", length 6, so it is valid for any country not
        // listed below. Dashes are kept and count toward the length.
        val sanitized = licensePlate.replace(" ", "") // No spaces
        val splitLicenseByDash = sanitized.split("-") // Split by dash for DE or AT

        // The raw text, not the sanitized one, is stored so the input field shows what the user
        // typed.
        licensePlateInput.value = licensePlate
        // Example for Germany: "B-AB 123" splits into ["B", "AB123"]. The first part is one letter
        // with no digit, and the sanitized length is 7, so the plate is valid. "12-AB" fails
        // because its first part contains digits.
        licensePlateValid.value = when (country) {
            Country.Germany,
            Country.Austria -> splitLicenseByDash.size >= 2 &&
                    splitLicenseByDash[0].isNotEmpty() &&
                    splitLicenseByDash[0].length <= 3 &&
                    !Regex("[0-9]").containsMatchIn(splitLicenseByDash[0]) &&
                    sanitized.length >= 6

            else -> sanitized.length >= 6
        }
    }

    fun deleteLicensePlate(licensePlate: LicensePlate4411Item) {
        // Blocks the calling thread until the repository delete returns.
        runBlocking(Dispatchers.Default) {
            this@LicensePlate4411ViewModel.customerState.value.let {
                if (it == null) return@runBlocking

                // Dashes are stripped from the displayed number before it is sent. Spaces are not.
                val result = licensePlateRepository.deleteLicensePlate(it, licensePlate.number.replace("-", ""))
                result.onSuccess { fetchLicensePlatesAsync() }
                // Every failure, whatever its cause, is reported as UnknownException.
                if (result.exceptionOrNull() != null) errorFlow.value = Parking4411Error.UnknownException
            }
        }

        // The local removal runs after the blocking call returns, whether the delete succeeded or
        // not.
        val plates =
            uiState.value.licensePlates.toMutableList()
        plates.remove(licensePlate)

        uiState.value = uiState
            .value.copy(
                licensePlates = plates
            )
    }

    fun toggleLicensePlate(licensePlate: LicensePlate4411Item) {
        runBlocking(Dispatchers.Default) {
            // Requests the opposite of the item's current isActivated value.
            val result = licensePlateRepository.licensePlateToggleNorsavex(
                vehicleId = licensePlate.vehicleId,
                isEnabled = !licensePlate.isActivated
            )
            result.onSuccess {
                fetchLicensePlatesAsync()
            }
            result.exceptionOrNull()?.let {
                // A failure that is not a ParkingException yields null here and falls to the else
                // branch.
                val error = (it as? ParkingException)?.toError()
                // Only the two payment-related errors pass through unchanged. Everything else
                // becomes UnknownException.
                errorFlow.value =
                    when (error) {
                        is Parking4411Error.ANPRSubscriptionNotAllowedForPaymentMethod,
                        is Parking4411Error.PaymentMethodRequired -> {
                            error
                        }
                        else -> {
                            Parking4411Error.UnknownException
                        }
                    }
            }
        }

        val plates =
            uiState.value.licensePlates.toMutableList()
        // The item must still equal an entry in the current list on every field, isLoading
        // included, because indexOf relies on data-class equality.
        val index = plates.indexOf(licensePlate)

        // The same plate is marked isLoading so its row shows progress. The refetch launched on
        // success replaces it with fresh items whose isLoading is false.
        val updatedLicensePlate = LicensePlate4411Item(
            vehicleId = licensePlate.vehicleId,
            number = licensePlate.number,
            country = licensePlate.country,
            isActivated = licensePlate.isActivated,
            isLoading = true,
            activatedOnDate = licensePlate.activatedOnDate
        )
        plates[index] = updatedLicensePlate

        uiState.value = uiState
            .value.copy(
                licensePlates = plates
            )
    }

    /**
     * Formats each number using the plate's country code. The item's country field keeps the raw
     * Int from the domain model.
     */
    private fun updateLicensePlates(licensePlates: List<LicensePlateNew>) {
        uiState.value = uiState
            .value.copy(
                licensePlates = licensePlates.map {
                    LicensePlate4411Item(
                        vehicleId = it.vehicleId,
                        number = LicensePlateUtil.formatLicensePlateString(
                            it.licensePlate,
                            UserCountries.getCountryCode(it.country)
                        ),
                        country = it.country,
                        isActivated = it.norsavexEnabled,
                        isLoading = false,
                        activatedOnDate = it.norsavexStartDate
                    )
                }
            )

        // Saving runs in its own coroutine, so the uiState update above does not wait for it.
        viewModelScope.launch {
            // Only plates with norsavex enabled are stored.
            LicensePlateNew.saveLicensePlatesTemp(application, licensePlates.filter { it.norsavexEnabled })
        }
    }

    data class LicensePlate4411UiState(
        @JvmField
        val licensePlates: List<LicensePlate4411Item> = emptyList(),
        val isLoadingLicensePlates: Boolean = false
    )

    /**
     * Equality covers all fields, including isLoading and activatedOnDate, and both remove and
     * indexOf in this class depend on it.
     */
    data class LicensePlate4411Item(
        val vehicleId: String,
        val number: String,
        val country: Int,
        @JvmField
        val isActivated: Boolean,
        @JvmField
        val isLoading: Boolean,
        val activatedOnDate: Date?
    )
}
