package licenseplate

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.parking.domain.util.LicensePlateUtil.unformattedLicensePlateString
import nl.talririx.services.parking.Parking4411Api

/**
 * The legacy add-plate screen's state (ParkingAddLicensePlateFragment): the typed plate is checked
 * against its country's formats, then added to the customer's 4411 account.
 */
class LicensePlateViewModel : ViewModel() {

    /** Where adding a plate stands; the screen shows each state (parkinghelpers.ViewStateCollector). */
    enum class State { IDLE, INVALID, LOADING, ADDED, FAILED }

    private val state = MutableStateFlow(State.IDLE)

    @JvmField
    val validationState: StateFlow<State> = state

    /** Checks [licensePlate] for [country] and, when valid, adds it to the customer's plates. */
    fun addLicensePlate(context: Context, licensePlate: String, country: Int) {
        val plate = licensePlate.trim().unformattedLicensePlateString()
        if (!LicensePlateUtil.isValidLicensePlate(plate, country)) {
            state.value = State.INVALID
            return
        }
        state.value = State.LOADING
        Parking4411Api.addLicensePlateToCustomer(context, plate, country) { added ->
            state.value = if (added) State.ADDED else State.FAILED
        }
    }
}
