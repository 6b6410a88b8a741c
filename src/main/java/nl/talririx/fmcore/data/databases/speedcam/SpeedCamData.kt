package nl.talririx.fmcore.data.databases.speedcam

import app.features.shared.LicensePlateManagementViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.parking.domain.model.LicensePlate

/**
 * The plate list's select action (a tap; the license plate screen imports it under this name): the
 * plate becomes the most recently used one, which the list marks as selected.
 */
class SpeedCamData(
    private val viewModel: LicensePlateManagementViewModel,
    private val scope: CoroutineScope,
) : (LicensePlate) -> Unit {
    override fun invoke(plate: LicensePlate) {
        scope.launch { viewModel.licensePlateRepository.update(plate.copy(lastUsed = Date())) }
    }
}
