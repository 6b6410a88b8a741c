package nl.talririx.features.fleet.company

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import nl.talririx.data.fleet.FleetRepository
import nl.talririx.models.fleet.FleetCompany

/** The connection-issue screen's state: the company whose connection was lost or revoked. */
class FleetResolveConnectionIssueViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val company: LiveData<FleetCompany?> = FleetRepository.getInstance(application).fleetCompany
}
