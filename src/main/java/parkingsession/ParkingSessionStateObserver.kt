package parkingsession

import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.services.parking.Parking4411Service

/** Redraws the zone sheet's rows when the plate state changes, with the session that is running, if any. */
class ParkingSessionStateObserver(
    private val fragment: ParkingZoneLicensePlateBottomSheetFragment,
) : (LicensePlateState?) -> Unit {

    override fun invoke(state: LicensePlateState?) {
        fragment.updateList(Parking4411Service.getInstance(fragment.requireContext()).getActiveParkingSession())
    }
}
