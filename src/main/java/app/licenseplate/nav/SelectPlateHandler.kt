package app.licenseplate.nav

import androidx.compose.runtime.MutableState
import nl.talririx.parking.domain.model.LicensePlate

/**
 * The plate list's delete action (a swipe): the plate is held in [dialogToShow], which opens the
 * removal confirmation of LicensePlateManagementNavHost; the plate is deleted only once confirmed.
 */
class SelectPlateHandler(private val dialogToShow: MutableState<LicensePlate?>) : (LicensePlate) -> Unit {
    override fun invoke(plate: LicensePlate) {
        dialogToShow.value = plate
    }
}
