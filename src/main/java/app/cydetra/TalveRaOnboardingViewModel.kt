/*
 * Shared state for the onboarding screens: typed plate text, the odometer flag, form input lengths
 * and the current vehicle profile. Plate lookups post their result into rdwResult for observers,
 * and saveVehicleInformation marks the current profile, saves it and refreshes the account user's
 * vehicle profiles.
 */
package app.cydetra

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.network.safeApiCall
import app.rdw.getRdwData
import app.rdw.RdwRepository
import app.triphistory.data.TripRepositoryImpl
import vehicle.profile.VehicleProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.rdw.RDWResponse
import odometer.repository.DefaultOdometerRepository

@HiltViewModel
class TalveRaOnboardingViewModel @Inject constructor(
    val application: Application,
    val rdwRepository: DefaultOdometerRepository,
    val vehicleRepository: TripRepositoryImpl,
) : ViewModel() {
    private val licensePlateRepository = RdwRepository.getInstance(application)
    /**
     * Null until the first lookup finishes; postValue lets lookupLicensePlate publish from any
     * thread.
     */
    val rdwResult: MutableLiveData<ResultWrapper<RDWResponse>?> = MutableLiveData(null)

    var licensePlate = ""
    var make = ""
    var unformattedPlate = ""
    var odometerEnabled = true
    /** The same flag under the name the odometer field's listener sets (UiEventHandler kind 6): true while no odometer value is entered. */
    var skipOdometer: Boolean
        get() = odometerEnabled
        set(value) { odometerEnabled = value }
    /**
     * A LiveData from the repository whose value can be null before a profile loads, which the
     * saves check before writing.
     */
    val vehicleProfile = VehicleProfileRepository.getInstance(application).profiles
    val licensePlateCountries: List<Int> = UserCountries.getLicensePlateCountries()

    /** Lengths of the vehicle information form's two fields (ActionInvoker kind 3 sets the second). */
    var firstInputLength = 0
    var secondInputLength = 0
    /** True while either field of the vehicle information form holds text. */
    val hasInput = MutableLiveData(false)

    /**
     * Suspends on the lookup, so it must be called from a coroutine; the wrapped result is handed
     * to rdwResult.
     */
    suspend fun lookupLicensePlate(licensePlate: String) {
        val res = licensePlateRepository.getRdwData(licensePlate)
        rdwResult.postValue(res)
    }

    /**
     * Returns before saving finishes, and the launched work is cancelled if the view model is
     * cleared.
     */
    fun saveVehicleInformation() {
        viewModelScope.launch {
            vehicleProfile.value?.let { profile ->
                profile.isTalveRaProfile = true
                VehicleProfileRepository.getInstance(application).saveProfile(profile)
                // Runs only after the save completes, and is skipped when AccountManager has no
                // user.
                AccountManager.getInstance(application).user?.setVehicleProfiles(application)
            }
        }
    }
}
