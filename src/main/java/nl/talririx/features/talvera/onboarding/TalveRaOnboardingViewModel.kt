/*
 * Drives vehicle onboarding: a licence plate lookup through the RDW repository posts its outcome
 * to rdwResult for the screen to observe, while the current vehicle profile is read live from
 * ProfileStore. Saving flags that profile as a TalveRa profile, writes it back to ProfileStore and
 * then refreshes the user's vehicle profiles, so the profile must already hold a value before
 * saving.
 */
package nl.talririx.features.talvera.onboarding

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.rdw.RdwRepository
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.data.rdw.RDWResponse
import nu.VehicleRepository
import nu.VehicleRepositoryImpl
import app.account.AccountManager as AppComponent
import rm.ProfileRepository
import rm.ProfileRepositoryImpl
import um.ProfileStore

class TalveRaOnboardingViewModel @Inject constructor(
    private val application: Application,
    profileRepository: ProfileRepositoryImpl,
    vehicleRepository: VehicleRepositoryImpl
) : ViewModel() {

    private val vehicleRepository: VehicleRepository = vehicleRepository
    private val profileRepository: ProfileRepository = profileRepository
    private val rdwRepository: RdwRepository = RdwRepository.getInstance(application)
    val rdwResult = MutableLiveData<ResultWrapper<RDWResponse>?>(null)
    var licensePlate = ""
    var vehicleBrand = ""
    var vehicleType = ""
    var isFirstAttempt = true

    val vehicleProfile: LiveData<BaseVehicleProfile> = ProfileStore.getInstance(application).vehicleProfileLiveData
    val licensePlateCountries = UserCountries.getLicensePlateCountries()

    /**
     * Must be called from a coroutine; postValue lets it complete on any thread, and observers
     * receive the result later on the main thread.
     */
    suspend fun getVehicleInformationFromLicensePlate(licensePlate: String) {
        val result = rdwRepository.getVehicleInformation(licensePlate)
        rdwResult.postValue(result)
    }

    fun saveVehicleInformation() {
        viewModelScope.launch {
            // If the profile has no value yet, the coroutine does nothing; otherwise the object
            // held by the LiveData is changed in place before being stored.
            vehicleProfile.value?.apply {
                isTalveRaProfile = true
                ProfileStore.getInstance(application).changeVehicleProfile(this)
                AppComponent.getInstance(application).user?.setVehicleProfiles(application)
            }
        }
    }
}
