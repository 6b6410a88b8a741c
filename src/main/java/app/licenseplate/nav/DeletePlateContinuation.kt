package app.licenseplate.nav

import androidx.compose.runtime.MutableState
import app.features.shared.DeleteLicensePlateCoroutine
import app.features.shared.LicensePlateManagementViewModel
import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.domain.model.LicensePlate

/**
 * The confirmed removal of the plate held in [state] (the removal dialog's state, as in
 * LicensePlateManagementNavHost): the state is cleared first, so the dialog closes and a repeated
 * tap finds nothing; then the plate is deleted.
 */
class DeletePlateContinuation(
    private val state: MutableState<*>,
    private val viewModel: LicensePlateManagementViewModel,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val plate = state.value as LicensePlate?
        (state as MutableState<LicensePlate?>).value = null
        if (plate != null) {
            DeleteLicensePlateCoroutine(viewModel, plate).run()
        }
    }
}
