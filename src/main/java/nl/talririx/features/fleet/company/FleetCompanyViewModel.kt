package nl.talririx.features.fleet.company

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import nl.talririx.data.fleet.FleetRepository
import nl.talririx.models.fleet.FleetCompany

/** The fleet company screen's state: the connected company as the fleet repository holds it. */
class FleetCompanyViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val fleetRepository: FleetRepository = FleetRepository.getInstance(application)

    @JvmField val company: LiveData<FleetCompany?> = fleetRepository.fleetCompany
}
