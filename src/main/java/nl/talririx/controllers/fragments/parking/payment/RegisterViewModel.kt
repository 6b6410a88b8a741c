package nl.talririx.controllers.fragments.parking.payment

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.language.Language
import app.locale.AppLocaleHelper
import app.network.safeApiCall
import app.util.getWrappedContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.di.ParkingModule
import nl.talririx.parking.domain.repository.ParkingRepository

/**
 * The parking NAW steps' requests: the payment step saves the customer's name and address
 * ([saveNawData], told on [state]); the register step signs up with e-mail, IBAN, name and address
 * ([registerCredential], told on [registerState]).
 */
class RegisterViewModel(application: Application) : AndroidViewModel(application) {

    /** Where a request stands: running, done, or failed with the message [errorRes]. */
    data class State(
        val isLoading: Boolean = false,
        val isDone: Boolean = false,
        @StringRes val errorRes: Int? = null,
    ) {
        /** The failed request's message; null while nothing failed. */
        fun getErrorMessage(context: Context): String? = errorRes?.let { context.getString(it) }
    }

    private val nawState = MutableStateFlow(State())

    /** The payment NAW step's request ([saveNawData]). */
    val state: StateFlow<State> = nawState.asStateFlow()

    private val registerStateFlow = MutableStateFlow(State())

    /** The register NAW step's sign-up ([registerCredential]). */
    val registerState: StateFlow<State> = registerStateFlow.asStateFlow()

    /**
     * Saves the current parking customer's name and address; [countryId] is the chosen country
     * (UserCountries), sent as the parking server's country id, with the app's language.
     */
    fun saveNawData(firstName: String, lastName: String, street: String, postalCode: String, city: String, countryId: Int) {
        viewModelScope.launch {
            nawState.value = State(isLoading = true)
            val context = getApplication<Application>()
            val repository = ParkingRepository.getInstance(context)
            val saved = repository.updateCustomer(
                firstName,
                lastName,
                street,
                postalCode,
                city,
                UserCountries.get44411CountryCode(countryId),
                Language.codeOf(AppLocaleHelper.getAppLocale(context.getWrappedContext())),
                repository.getCustomerNumber(),
            )
            nawState.value = if (saved) State(isDone = true) else State(errorRes = R.string.error_description_naw)
        }
    }

    /**
     * Signs up for parking with [email], [iban], the name and the address. The code names no
     * endpoint for this sign-up (ParkingApiService.registerCredential is left without one), so the
     * request is refused and registerState tells the failure.
     */
    fun registerCredential(email: String, iban: String, firstName: String, lastName: String, postalCode: String, houseNumber: String) {
        viewModelScope.launch {
            registerStateFlow.value = State(isLoading = true)
            val api = ParkingModule.provideParkingApi(getApplication())
            val response = safeApiCall(0) { api.registerCredential(email, iban, firstName, lastName, postalCode, houseNumber) }
            registerStateFlow.value = if (response is ResultWrapper.Success.ResponseWithData && response.data.isSuccessful) {
                State(isDone = true)
            } else {
                State(errorRes = R.string.error_parse_register)
            }
        }
    }
}
