/*
 * A no-argument action whose four captured values mean different things for each kind. Kind 0
 * starts a payment-method update, clears a flag and navigates to a destination chosen from
 * view-model state, dropping the earlier stack. Kind 1 dismisses a pending car profile event and
 * opens the destination edit dialog. Kind 2 submits text, clears focus and collapses a bottom
 * sheet. Other kinds resend validation with a result handler built from the context and string.
 */
package app.callbacks5

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.features.shared.PaymentMethodUpdateCoroutine
import app.dialogs.CarProfileEvent
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import parking.ui.BottomSheetValue
import parking.ui.NorsavexEmailResultHandler
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.main.showEditDestinationDialog

class DeferredAction2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = first as PaymentMethod4411ViewModel
                // launch returns without waiting, so the flag reset and navigation below run
                // before the update coroutine finishes.
                viewModel.viewModelScope.launch(block = PaymentMethodUpdateCoroutine(viewModel, null))
                (fourth as MutableState<Boolean>).value = false
                // A null payment method type picks HistoryDestination before plates are checked;
                // otherwise a non-empty plate list gives ReportDestination and an empty one gives
                // BankTransferDestination.
                val destination: NorsavexDestination = when {
                    viewModel.paymentMethodTypeFlow.value == null -> NorsavexDestination.HistoryDestination
                    (second as LicensePlate4411ViewModel).uiStateFlow.value.licensePlates.isNotEmpty() -> NorsavexDestination.ReportDestination
                    else -> NorsavexDestination.BankTransferDestination
                }

                val navController = third as NavHostController
                // Popping up to the graph's start destination inclusively removes it and
                // everything above it before the new destination is pushed.
                navController.navigate(
                    route = destination,
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(navController.graph.startDestinationId, inclusive = true)
                        .build()
                )
            }
            // When the ref holds null nothing is dismissed, but the edit dialog still opens.
            1 -> {
                ((first as Ref.ObjectRef<*>).element as CarProfileEvent?)?.dismiss()
                (second as MainActivity).showEditDestinationDialog(third as MainViewModel, fourth as Destination)
            }
            // The current text is handed over first, then focus is cleared and the sheet
            // collapses.
            2 -> {
                (first as (String) -> Unit)((fourth as MutableState<String>).value)
                (second as FocusManager).clearFocus()
                (third as (BottomSheetValue) -> Unit)(BottomSheetValue.Collapsed)
            }
            else -> {
                Activate4411ViewModel.resendValidation((second as Context), NorsavexEmailResultHandler(third as ConfirmationDialogViewModel, (second as Context), (fourth as String)))
            }
        }
    }
}
