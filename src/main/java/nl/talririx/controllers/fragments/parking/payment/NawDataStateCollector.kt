package nl.talririx.controllers.fragments.parking.payment

import android.content.Context
import databinding.FragmentParkingNawDataBinding
import kotlin.coroutines.Continuation

/**
 * Follows the payment NAW step's request (RegisterViewModel.state): the progress shows while it
 * runs; a failure shows the error dialog, whose "try again" sends the form again; once the name and
 * address are saved the step closes. The last constructor argument is the continuation the
 * compiled lambda took (null).
 */
internal class NawDataStateCollector(
    private val fragment: ParkingNAWDataFragment,
    private val binding: FragmentParkingNawDataBinding,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (RegisterViewModel.State) -> Unit {
    override suspend fun invoke(state: RegisterViewModel.State) {
        if (state.isLoading) fragment.showProgress() else fragment.hideProgress()
        if (state.getErrorMessage(context) != null) {
            fragment.showErrorDialog(context) { binding.continueButton.performClick() }
        }
        if (state.isDone) {
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
