/*
 * Saves an empty car vehicle profile, flagged as a TalveRa profile, on an IO coroutine and
 * refreshes the current user's vehicle profiles. It also exposes the fleet client that
 * UpdateFleetClientJob calls.
 */
package nl.talririx.features.talvera.activation

import app.account.AccountManager
import android.app.Application
import androidx.lifecycle.ViewModel
import coroutines.launchOn
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import app.triphistory.data.TripRepositoryImpl
import vehicle.profile.VehicleProfileRepository
import javax.inject.Inject

@HiltViewModel
class TalveRaActivationViewModel @Inject constructor(
    val application: Application,
    val fleetClient: TripRepositoryImpl,
) : ViewModel() {

    fun saveEmptyVehicleProfile() {
        val profile = CarVehicleProfile().apply {
            isTalveRaProfile = true
        }

        launchOn(Dispatchers.IO) {
            VehicleProfileRepository.getInstance(application).saveProfile(profile)
        }

        // The refresh starts right after the save is launched, and nothing happens when user is
        // null.
        AccountManager.getInstance(application).user?.setVehicleProfiles(application)
    }
}
