/*
 * Holds a loading flag, step counters and a lowercase code taken from the current vehicle
 * profile's type name.
 */
package app.cydetra

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.util.VehicleProfileUtils
import vehicle3.VehicleProfileManager

class CountryViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData(false)
    var stepCount = 0
    var stepIndex = 0
    val countryCode: String

    init {
        val manager = VehicleProfileManager.getInstance(application)
        // Read once at construction, so later profile switches leave this value unchanged.
        countryCode = VehicleProfileUtils.getVehicleTypeName(manager.currentProfile, application).lowercase()
    }
}
