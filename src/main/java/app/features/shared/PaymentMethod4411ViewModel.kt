/*
 * Backs a screen where the customer sees and sets up a payment method and fills in a
 * name-and-address form. Construction starts two coroutines. One collects the customer
 * repository's flow, falling back to a fetched initial customer, and fills both the payment state
 * and the form. The other polls every five seconds until a payment method type is known.
 * updateFormState(customer, onFinished) maps the customer's stored payment method to the type,
 * value and expiry flows and folds the result into UiState. Field checks write error and
 * check-mark flags into a CalnolorState held in customerFormState.
 */
package app.features.shared

import text.Analytics
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.countries.Country2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import prefs.PaymentMethod2
import app.preferences.PreferencesRepository
import zipcode.ZipCodePatterns
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Dependencies come through constructor injection; application is used only as the context for
 * analytics logging in enableKpnPay.
 */
class PaymentMethod4411ViewModel @Inject constructor(
    private val application: Application,
    val preferencesRepository: PreferencesRepository,
    val customerRepository: CustomerRepository,
    val parkingRepository: ParkingRepository,
) : ViewModel() {

    /**
     * Stores the view's choice as given; passing null clears it, as reset does.
     */
    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod2?) {
        paymentMethodState.value = paymentMethod
    }

    /**
     * hasPaymentMethod starts true and only turns false once updateFormState finds no customer or
     * the NONE method.
     */
    data class UiState(

        /**
         * Indicates if the view model, and thus the view belonging to the view model,
         * is busy executing an action.
         */
        val isLoadingPaymentMethod: Boolean = false,

        /**
         * Indicates if the customer has a payment method.
         */
        val hasPaymentMethod: Boolean = true,

        val paymentMethodExpired: Boolean = false,

        /**
         * String resource id of the payment method's title.
         */
        val paymentMethodTitleResource: Int? = null,
    ) {

        /**
         * Returns a copy of this [UiState] with [isLoadingPaymentMethod] set to [isLoadingCustomer].
         */
        fun copyWithLoading(isLoadingCustomer: Boolean): UiState =
            copy(isLoadingPaymentMethod = isLoadingCustomer)
    }

    /**
     * Instance alias of the companion set, so the instance and static street checks test the same
     * characters.
     */
    private val kpnSpecialCharacters: Set<Char> = KPN_SPECIAL_CHARACTERS

    /**
     * isLoadingFlow below is the same object typed read-only, not a copy made with asStateFlow.
     */
    val isLoadingState = MutableStateFlow(false)
    @JvmField
    val isLoadingFlow: StateFlow<Boolean> = isLoadingState

    /**
     * The payment method selected in the view.
     */
    @JvmField val paymentMethodState = MutableStateFlow<PaymentMethod2?>(null)
    /**
     * Read-only view of the selection that setSelectedPaymentMethod and reset write.
     */
    @JvmField val paymentMethodFlow: StateFlow<PaymentMethod2?> = paymentMethodState

    /**
     * The type of the customer's current payment method.
     */
    private val paymentMethodTypeState = MutableStateFlow<PaymentMethod2?>(null)
    /**
     * Written only by updateFormState; while it stays null the polling loop in
     * refreshUserPaymentMethodAsLongAsNeeded keeps running.
     */
    @JvmField val paymentMethodTypeFlow: StateFlow<PaymentMethod2?> = paymentMethodTypeState

    /**
     * Holds the IBAN for bank transfer, the card number for credit card and the phone number for
     * TELCO.
     */
    private val paymentMethodValueState = MutableStateFlow<String?>(null)
    @JvmField val paymentMethodValueFlow: StateFlow<String?> = paymentMethodValueState

    /**
     * Set only in the credit card branch; the bank transfer and TELCO branches clear it to null.
     */
    private val paymentMethodExpiryState = MutableStateFlow<String?>(null)
    @JvmField val paymentMethodExpiryFlow: StateFlow<String?> = paymentMethodExpiryState

    /**
     * Replaced as a whole by applyCustomer, validateCustomerForm and updateFormState(formState);
     * the zip code checks read its country.
     */
    private val customerFormState = MutableStateFlow(CalnolorState())
    @JvmField val customerFormFlow: StateFlow<CalnolorState> = customerFormState

    /**
     * Internal writable source; uiState is its read-only view.
     */
    internal val uiStateFlowSource = MutableStateFlow(UiState())
    @JvmField
    val uiState: StateFlow<UiState> = uiStateFlowSource.asStateFlow()

    /**
     * Holds the polling loop so a later refresh call or cancelRefresh can stop it.
     */
    var refreshJob: Job? = null

    init {

        viewModelScope.launch {

            // Loading is switched on before the first emission and switched off by updateFormState
            // or by the null-customer path below.
            uiStateFlowSource.value = uiStateFlowSource.value.copyWithLoading(isLoadingCustomer = true)

            // Updates the customer form state accordingly.
            customerRepository.get().collect { customer ->
                val currentCustomer = customer ?: customerRepository.fetchInitialCustomer().getOrNull()

                // With no customer, only the loading flag is cleared; the payment method flows
                // keep their values.
                if (currentCustomer == null) {
                    uiStateFlowSource.value = uiStateFlowSource.value.copyWithLoading(isLoadingCustomer = false)
                } else {
                    // updateFormState suspends inside collect, so the next emission waits until
                    // the payment method is read; passing the customer avoids a second fetch.
                    updateFormState(currentCustomer)
                    applyCustomer(currentCustomer)
                }
            }
        }

        // refreshUserPaymentMethodAsLongAsNeeded launches its own job, so this coroutine ends
        // right after starting it.
        viewModelScope.launch {
            refreshUserPaymentMethodAsLongAsNeeded()
        }
    }

    /**
     * Fills the customer form state with the given [Customer] and validates its fields.
     */
    fun applyCustomer(customer: Customer) {
        // Missing fields become empty strings, which fail the length check and raise no error
        // flag.
        val firstName = customer.firstName ?: ""
        val lastName = customer.lastName ?: ""
        val street = customer.street ?: ""
        val postal = customer.postal ?: ""
        val city = customer.city ?: ""
        val formState = customerFormState.value
        // If the code is absent or findByCode yields null, the form falls back to Netherlands.
        val country = customer.country?.let { Country2.findByCode(it) } ?: Country2.Netherlands
        val firstNameValid = isFirstNameValid(firstName)
        val firstNameHasDigits = firstNameContainsDigit(firstName)
        val lastNameValid = isLastNameValid(lastName)
        val lastNameHasDigits = lastNameContainsDigit(lastName)
        // A blank postal code counts as not invalid, so it gets the check mark and no error.
        val postalCodeValid = !isZipCodeInvalid(postal, country)
        val postalCodeInvalid = isZipCodeInvalid(postal, country)
        val streetValid = isStreetValid(street)
        val streetHasSpecialCharacters = streetContainsSpecialCharacter(street)
        val cityValid = isPlaceValid(city)
        val cityHasDigits = placeContainsDigit(city)
        // Error and check-mark flags are set independently: first name "A1" has length 2, so it
        // gets the check, and it contains a digit, so it also gets the error.
        customerFormState.value = formState.copy(
            firstName = firstName,
            lastName = lastName,
            street = street,
            zipcode = postal,
            place = city,
            firstNameError = firstNameHasDigits,
            lastNameError = lastNameHasDigits,
            zipCodeError = postalCodeInvalid,
            placeError = cityHasDigits,
            streetError = streetHasSpecialCharacters,
            firstNameShowCheck = firstNameValid,
            lastNameShowCheck = lastNameValid,
            zipCodeShowCheck = postalCodeValid,
            placeShowCheck = cityValid,
            streetShowCheck = streetValid,
            country = country,
        )
    }

    /**
     * Needs at least two characters, so "J" gets no check mark; the three checks below use the
     * same rule.
     */
    fun isFirstNameValid(firstName: String): Boolean = firstName.length > 1

    fun isLastNameValid(lastName: String): Boolean = lastName.length > 1

    fun isPlaceValid(place: String): Boolean = place.length > 1

    fun isStreetValid(street: String): Boolean = street.length > 1

    /**
     * Any digit anywhere, such as "Jan2", sets the error; the next two checks work the same way.
     */
    fun firstNameContainsDigit(firstName: String): Boolean = firstName.any { it.isDigit() }

    fun lastNameContainsDigit(lastName: String): Boolean = lastName.any { it.isDigit() }

    fun placeContainsDigit(place: String): Boolean = place.any { it.isDigit() }

    /**
     * True as soon as one character of the street is in the special-character set.
     */
    fun streetContainsSpecialCharacter(street: String): Boolean = street.any { it in kpnSpecialCharacters }

    /**
     * Returns true if the non-blank [zipCode] does not match the postal code pattern of [country].
     * A blank zip code is not considered invalid.
     */
    fun isZipCodeInvalid(zipCode: String, country: Country2): Boolean {
        // Blank zip codes return before the require checks, so a blank one never throws here.
        if (zipCode.isBlank()) {
            return false
        }
        val countryCode = country.countryCode.uppercase(Locale.ROOT)
        // A blank country code throws IllegalArgumentException instead of returning a result.
        require(countryCode.trim { it <= ' ' }.isNotEmpty()) { "'countryCode' must not be null, empty or blank" }
        require(zipCode.trim { it <= ' ' }.isNotEmpty()) { "'zipCode' must not be null, empty or blank" }
        // The lookup uses the upper-cased code; a country with no pattern gives null, matches
        // becomes false, and every non-blank zip code for it is reported invalid.
        val pattern = ZipCodePatterns.patterns[countryCode]
        // matches() requires the whole string to fit the pattern, not just a part of it.
        val matches = pattern?.matcher(zipCode)?.matches() ?: false
        return !matches
    }

    /**
     * Uses the country currently in the form, so changing the country changes the result for the
     * same zip code.
     */
    private fun isZipCodeInvalidForCurrentCountry(zipCode: String): Boolean {
        val country = customerFormState.value.country
        return isZipCodeInvalid(zipCode, country)
    }

    fun isZipCodeValid(zipcode: String): Boolean = !isZipCodeInvalidForCurrentCountry(zipcode)

    /**
     * Reads the current customer once from the flow on the IO dispatcher; if it is null, nothing
     * is saved or logged.
     */
    fun enableKpnPay() {
        viewModelScope.launch {
            val customer = withContext(Dispatchers.IO) {
                customerRepository.get().first()
            } ?: return@launch

            val result = withContext(Dispatchers.IO) {
                customerRepository.updateCustomer(customer.copy(paymentMethod = ParkingPaymentMethod.TELCO.value))
            }

            // The analytics event is logged only on success, but the payment method is read again
            // either way.
            if (result.isSuccess) {
                Analytics.logEvent(application, "Parking_kpn_pay_enabled")
            }

            // Called with no arguments, this resolves to the suspend overload, which fetches the
            // customer afresh.
            updateFormState()
        }
    }

    /**
     * Polls the customer's payment method every five seconds until one is known.
     */
    fun refreshUserPaymentMethodAsLongAsNeeded() {
        // Cancelling the previous job keeps at most one polling loop per view model.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The condition is checked before each wait, so a type that is already known ends the
            // loop without any delay; cancellation ends it through isActive.
            while (paymentMethodTypeFlow.value == null && isActive) {
                delay(5_000L)
                updateFormState()
            }
        }
    }

    /**
     * Updates the customer's name and address and creates a mandate for the customer.
     * Returns null if either step fails.
     */
    suspend fun createMandate(
        firstName: String,
        lastName: String,
        street: String,
        zipcode: String,
        place: String,
        countryCode: Int,
        language: Int,
        redirectUrl: String,
    ): Mandate? {
        // The name and address are saved first; on failure null is returned and no mandate is
        // requested.
        val updateResult = customerRepository.updateCustomerNAW(
            firstName, lastName, street, zipcode, place, countryCode, language
        )
        if (updateResult.isFailure) {
            return null
        }
        // The customer number is read after the update, and a failed mandate request also yields
        // null through getOrNull.
        val customerNumber = customerRepository.getCustomerNumber()
        return customerRepository.createMandate(customerNumber, redirectUrl).getOrNull()
    }

    /**
     * Recomputes all ten flags from the form's own fields and country, while keeping the field
     * values exactly as given.
     */
    fun validateCustomerForm(formState: CalnolorState) {
        customerFormState.value = formState.copy(
            firstNameError = firstNameContainsDigit(formState.firstName),
            lastNameError = lastNameContainsDigit(formState.lastName),
            zipCodeError = isZipCodeInvalid(formState.zipcode, formState.country),
            streetError = streetContainsSpecialCharacter(formState.street),
            placeError = placeContainsDigit(formState.place),
            firstNameShowCheck = isFirstNameValid(formState.firstName),
            lastNameShowCheck = isLastNameValid(formState.lastName),
            zipCodeShowCheck = !isZipCodeInvalid(formState.zipcode, formState.country),
            streetShowCheck = isStreetValid(formState.street),
            placeShowCheck = isPlaceValid(formState.place),
        )
    }

    /** Sets the name-and-address form as the form's callbacks have checked it. */
    fun updateFormState(formState: CalnolorState) {
        // Stores the state as given, with no checks of its own.
        customerFormState.value = formState
    }

    /** Forgets the payment method chosen in the view, once the flow has moved past choosing it. */
    fun reset() {
        paymentMethodState.value = null
    }

    /**
     * Stops polling; it restarts only when refreshUserPaymentMethodAsLongAsNeeded is called again.
     */
    fun cancelRefresh() {
        refreshJob?.cancel()
    }

    /** Reads the customer's payment method again (updateFormState) and then calls [onResult]. */
    fun checkPaymentMethod(onResult: () -> Unit) {
        // onResult runs after the read completes, on viewModelScope's main dispatcher.
        viewModelScope.launch { updateFormState(onFinished = onResult) }
    }

    /**
     * Reads the payment method of the given (or freshly fetched) customer into the payment method states
     * and updates the UI state.
     */
    suspend fun updateFormState(customer: Customer? = null, onFinished: (() -> Unit)? = null) {
        // A supplied customer skips the fetch; otherwise the customer is fetched on the IO
        // dispatcher, and a failure becomes null.
        var currentCustomer = customer
        if (currentCustomer == null) {
            currentCustomer = withContext(Dispatchers.IO) {
                customerRepository.fetchInitialCustomer()
            }.getOrNull()
        }

        // These defaults hold for every method except NONE and a missing customer.
        var hasPaymentMethod = true
        var paymentMethodExpired = false

        if (currentCustomer != null) {
            when (ParkingPaymentMethod.findByValue(currentCustomer.paymentMethod)) {
                // SEPA and TWIKEY are both shown as bank transfer with the IBAN.
                ParkingPaymentMethod.SEPA, ParkingPaymentMethod.TWIKEY -> {
                    paymentMethodTypeState.value = PaymentMethod2.BANK_TRANSFER
                    paymentMethodValueState.value = currentCustomer.paymentMethodDetails?.iban
                    paymentMethodExpiryState.value = null
                }

                ParkingPaymentMethod.CREDITCARD -> {
                    paymentMethodTypeState.value = PaymentMethod2.CREDIT_CARD
                    paymentMethodValueState.value = currentCustomer.paymentMethodDetails?.cardNumber
                    paymentMethodExpiryState.value = currentCustomer.paymentMethodDetails?.cardExpiry
                    // The expiry is checked only when present and non-empty; otherwise the card
                    // never counts as expired.
                    if (!currentCustomer.paymentMethodDetails?.cardExpiry.isNullOrEmpty()) {
                        val calendar = Calendar.getInstance()
                        // The card expiry is formatted as month/year.
                        val expiry = currentCustomer.paymentMethodDetails?.cardExpiry?.split('/')
                            ?: listOf("12", "9999")
                        // Calendar.MONTH is zero-based, hence the plus one. In month 5 of year Y,
                        // a card marked "04/Y" is expired, while "05/Y" is not, so a card stays
                        // valid through its printed month.
                        if (calendar.get(Calendar.YEAR) > expiry[1].toInt() ||
                            calendar.get(Calendar.YEAR) == expiry[1].toInt() &&
                            calendar.get(Calendar.MONTH) + 1 > expiry[0].toInt()
                        ) {
                            paymentMethodExpired = true
                        }
                    }
                }

                ParkingPaymentMethod.TELCO -> {
                    // The type is set to KPN_PAY whether or not the phone number lookup succeeds,
                    // which also stops the polling loop; a failure only leaves the value null.
                    customerRepository.getCustomerPhoneNumber()
                        .onSuccess { phoneNumber ->
                            paymentMethodTypeState.value = PaymentMethod2.KPN_PAY
                            paymentMethodValueState.value = phoneNumber
                        }
                        .onFailure {
                            paymentMethodTypeState.value = PaymentMethod2.KPN_PAY
                            paymentMethodValueState.value = null
                        }
                    paymentMethodExpiryState.value = null
                }

                // NONE clears the type and value, so polling continues; the expiry keeps its
                // previous value.
                ParkingPaymentMethod.NONE -> {
                    paymentMethodTypeState.value = null
                    paymentMethodValueState.value = null
                    hasPaymentMethod = false
                }
            }
        } else {
            // With no customer, only the type is cleared; the value and expiry flows keep their
            // previous values.
            paymentMethodTypeState.value = null
            hasPaymentMethod = false
        }

        // Loading always ends here; the title resource comes from the type and is null when no
        // type is known.
        uiStateFlowSource.value = uiStateFlowSource.value.copy(
            isLoadingPaymentMethod = false,
            hasPaymentMethod = hasPaymentMethod,
            paymentMethodExpired = paymentMethodExpired,
            paymentMethodTitleResource = paymentMethodTypeState.value?.titleText,
        )
        // The callback runs after the UI state is written, so it sees the new values.
        onFinished?.invoke()
    }

    /** The form's field checks under the names the form's callbacks use (see the members above). */
    companion object {
        /**
         * Each character of this string is an element of the set; a street containing any of them
         * gets the street error.
         */
        private val KPN_SPECIAL_CHARACTERS: Set<Char> = "!@#$%^&*()_+=[]{};:\"\\|<>?~`".toSet()

        /**
         * The static checks below apply the same rules as the instance methods, for callers
         * without access to the view model's members.
         */
        @JvmStatic fun hasDigitInFirstName(firstName: String): Boolean = firstName.any { it.isDigit() }
        @JvmStatic fun hasLongFirstName(firstName: String): Boolean = firstName.length > 1
        @JvmStatic fun hasDigitInLastName(lastName: String): Boolean = lastName.any { it.isDigit() }
        @JvmStatic fun hasLongLastName(lastName: String): Boolean = lastName.length > 1
        @JvmStatic fun hasLongStreet(street: String): Boolean = street.length > 1
        @JvmStatic fun containsSpecialCharacter(street: String): Boolean = street.any { it in KPN_SPECIAL_CHARACTERS }
        @JvmStatic fun hasDigitInCity(city: String): Boolean = city.any { it.isDigit() }
        @JvmStatic fun hasLongCity(city: String): Boolean = city.length > 1
        /** Whether the postal code does not fit the country chosen in the form. */
        @JvmStatic fun isPostcodeInvalid(viewModel: PaymentMethod4411ViewModel, zipcode: String): Boolean =
            viewModel.isZipCodeInvalid(zipcode, viewModel.customerFormFlow.value.country)
        /**
         * Same country source as isPostcodeInvalid above, with the result inverted.
         */
        @JvmStatic fun isZipCodeValidForCustomer(viewModel: PaymentMethod4411ViewModel, zipcode: String): Boolean = viewModel.isZipCodeValid(zipcode)
    }
}
