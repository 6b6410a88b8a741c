package app.talvera.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.triphistory.TripHistoryDeviceRepository
import app.torvivia.TripHistoryDeviceStore
import app.util.getWrappedContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import vehicle.profile.VehicleProfileRepository

/**
 * Holds trip logging settings state; the device type is loaded once at creation and again after
 * every successful device save.
 */
class TalveRaSettingsViewModel @Inject constructor(
    @JvmField val application: Application,
    val repository: TripHistoryDeviceRepository,
) : ViewModel() {

    val settingsManager = VehicleProfileRepository.getInstance(application)
    val settingsLiveData = settingsManager.profiles

    private val _talveRaEnabledState = MutableStateFlow(false)
    val talveRaEnabledState: StateFlow<Boolean> = _talveRaEnabledState

    private val _deviceTypeState = MutableStateFlow<TripHistoryDeviceType>(TripHistoryDeviceType.Phone)
    val deviceTypeState: StateFlow<TripHistoryDeviceType> = _deviceTypeState

    /** Whether the trip-logging device sheet is asked to show; the settings row raises it. */
    val talveRaDeviceFlow = MutableStateFlow(false)

    /** The outcome of the user's consent on the privacy screen; true opens the trips. Nothing in the tree posts it yet. */
    val consentResult = androidx.lifecycle.MutableLiveData<Result<Boolean>>()

    init {
        viewModelScope.launch {
            refreshDeviceState()
        }
    }

    suspend fun saveVehicleProfile(profile: BaseVehicleProfile) = settingsManager.saveProfile(profile)

    /** Saves the picked device type; after a successful save the device state is fetched again. */
    fun selectTripHistoryDevice(type: TripHistoryDeviceType) {
        viewModelScope.launch {
            TripHistoryDeviceStore.saveDevice(application.getWrappedContext(), repository, type).onSuccess { refreshDeviceState() }
        }
    }

    /**
     * Both state flows keep their previous values until the fetch completes.
     */
    suspend fun refreshDeviceState() {
        val context = application.getWrappedContext()
        TripHistoryDeviceStore.fetchDevice(context, repository)
            .onSuccess { type ->
                _deviceTypeState.value = type
                _talveRaEnabledState.value = true
            }
            .onFailure {
                // Only the enabled flag is touched on failure; the device type keeps its last
                // value, which is Phone before any successful fetch.
                _talveRaEnabledState.value = false
            }
    }
}
