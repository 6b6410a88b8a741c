package parkingsession

import android.content.Context
import databinding.FragmentParkingZoneLicensePlateBinding
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import nl.talririx.services.parking.model.common.Parking4411Location

/**
 * The result of the zone sheet's start request: the start button stops loading; a started session
 * is shown; a first failed try is sent once more (no longer as a first try), as the stop callback
 * does.
 */
class ParkingSessionStartCallback(
    private val binding: FragmentParkingZoneLicensePlateBinding,
    private val fragment: ParkingZoneLicensePlateBottomSheetFragment,
    private val context: Context,
    private val location: Parking4411Location,
    private val licensePlate: Parking4411LicensePlate,
) : (ParkingSessionActionResponseState) -> Unit {

    override fun invoke(state: ParkingSessionActionResponseState) {
        binding.startParkingButton.stopLoading()
        when (state) {
            ParkingSessionActionResponseState.ACTION_SUCCESS -> fragment.updateParkingSessionUi(context)
            ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY -> {
                fragment.startNewSession = false
                ParkingZoneLicensePlateBottomSheetFragment.startParkingSession(fragment, context, location, licensePlate)
            }
            else -> {}
        }
    }
}
