package app.report.sheet

import androidx.compose.runtime.MutableState
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411Item

/**
 * The confirm action of the parking sheet's remove-licence-plate dialog: removes the plate waiting
 * in [pending], then clears it, which closes the dialog. With nothing pending nothing is removed.
 */
class UploadActionLambda(
    private val pending: MutableState<LicensePlate4411Item?>,
    private val viewModel: LicensePlate4411ViewModel,
) : () -> Unit {
    override fun invoke() {
        pending.value?.let { viewModel.deleteLicensePlate(it) }
        pending.value = null
    }
}
