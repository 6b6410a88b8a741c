package zs

import android.content.Context
import app.singleton.SingletonHolder
import nl.talririx.data.fleet.FleetRepository
import nl.talririx.models.fleet.FleetCompany

/**
 * The user's link to a fleet company: whether there is one, and the check that its connection
 * still stands (FleetRepository.refresh, whose answer the main screen's fleet observer shows).
 */
class FleetCompanyManager(private val context: Context) {
    companion object : SingletonHolder<FleetCompanyManager>(::FleetCompanyManager)

    private val fleetRepository get() = FleetRepository.getInstance(context)

    val hasFleetCompany: Boolean get() = fleetRepository.fleetCompany.value != null

    fun checkConnection(callback: ((FleetCompany?) -> Unit)? = null, forceAsync: Boolean = false) {
        fleetRepository.refresh(callback, forceAsync)
    }
}
