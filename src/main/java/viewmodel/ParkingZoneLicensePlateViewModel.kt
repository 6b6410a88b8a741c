package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.services.parking.Parking4411Api

/**
 * The parking zone sheet's state, held by the parking screen (activity-scoped): whether a licence
 * plate is chosen (the map sets it when it shows the sheet; the sheet observes it) and whether the
 * customer has a payment method (else the sheet shows the payment hint row).
 */
class ParkingZoneLicensePlateViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val licensePlateState = MutableLiveData<LicensePlateState>()

    @JvmField
    var hasPaymentMethod: Boolean = !Parking4411Api.getCustomerPaymentMethod(application).isNullOrEmpty()
}
