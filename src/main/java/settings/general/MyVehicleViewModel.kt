/*
 * Holds the state for the vehicle settings screen: the current profile from VehicleProfileManager,
 * the map pin from AppPrefs, the trailer flag and whether the profile is a car. Each value is
 * seeded once into its own MutableStateFlow at construction and combined into a MyVehicleUIState,
 * which is exposed read-only as state. sendIntent changes the store and then calls updateUiState,
 * which rebuilds the UI state from the store and preferences rather than from the separate flows.
 */
package settings.general

import android.app.Application
import androidx.lifecycle.ViewModel
import app.core.AppPrefs
import vehicle3.VehicleProfileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.models.enums.UserPin

class MyVehicleViewModel @Inject constructor(
    val application: Application
) : ViewModel() {

    val vehicleStore = VehicleProfileManager.getInstance(application)

    /**
     * UserPin.valueOf throws IllegalArgumentException if the stored text names no constant; the
     * fallback is used only when the preference is null.
     */
    private val userPinState = MutableStateFlow(
        UserPin.valueOf(AppPrefs.getUserPin(application) ?: "DEFAULT_USER_PIN_WHITE")
    )

    val profileState = MutableStateFlow(vehicleStore.currentProfile)

    /**
     * A null trailer flag on the profile counts as false.
     */
    val trailerEnabledState = MutableStateFlow(vehicleStore.currentProfile.isTrailerEnabled ?: false)

    private val isCarState = MutableStateFlow(vehicleStore.currentProfile is CarVehicleProfile)

    /**
     * This is built once from the seeded flows, and later changes arrive only through
     * updateUiState.
     */
    val uiState = MutableStateFlow(
        MyVehicleUIState(
            myVehicleProfile = profileState.value,
            userPin = userPinState.value,
            trailerEnabled = trailerEnabledState.value,
            extraOptionsEnabled = isCarState.value
        )
    )
    val state = uiState.asStateFlow()

    data class MyVehicleUIState(
        val myVehicleProfile: BaseVehicleProfile,
        val userPin: UserPin,
        val trailerEnabled: Boolean,
        val extraOptionsEnabled: Boolean
    )

    /** A picked type becomes the current profile (its default one); the trailer switch sets the current profile's trailer. */
    fun sendIntent(intent: MyVehicleContract.Intent) {
        when (intent) {
            is MyVehicleContract.Intent.VehicleTypeChanged ->
                vehicleStore.switchToType(intent.vehicleType)
            is MyVehicleContract.Intent.TrailerEnabledChanged -> {
                vehicleStore.currentProfile.setTrailerValue(intent.trailerEnabled)
                trailerEnabledState.value = intent.trailerEnabled
            }
        }
        // This runs after either intent, so the emitted state matches the store.
        updateUiState()
    }

    fun updateUiState() {
        // The copy keeps no old field, because all four fields are replaced with values read fresh
        // from preferences and the store.
        val current = uiState.value
        val userPin = UserPin.valueOf(AppPrefs.getUserPin(application) ?: "DEFAULT_USER_PIN_WHITE")
        val profile = vehicleStore.currentProfile
        uiState.value = current.copy(
            myVehicleProfile = profile,
            userPin = userPin,
            trailerEnabled = profile.isTrailerEnabled ?: false,
            extraOptionsEnabled = vehicleStore.currentProfile is CarVehicleProfile
        )
    }
}
