/*
 * Runs one of two actions picked by kind. Kind 0 stores an edited last name into the current
 * payment form state together with freshly computed flags. Any other kind shows a failure dialog
 * on a fragment when it receives a failed Result.
 */
package app.lambdas

import app.features.shared.PaymentMethod4411ViewModel
import calnolor.CALNOLORState as CalnolorState

class ProfileFieldHandler(val kind: Int, val receiver: Any, val extra: Any) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val value = arg as String
                val form = (extra as androidx.compose.runtime.State<CalnolorState>).value
                val vm = receiver as PaymentMethod4411ViewModel
                val fails = PaymentMethod4411ViewModel.hasLongLastName(value)
                // lastNameError takes the digit check, while lastNameShowCheck takes the long-name
                // result held in fails.
                vm.updateFormState(form.copy(lastName = value, lastNameError = PaymentMethod4411ViewModel.hasDigitInLastName(value), lastNameShowCheck = fails))
                return Unit
            }
            else -> {
                val result = arg as Result<*>?
                val fragment = receiver as quaradex.QuaraDexFragment
                // Nothing is shown when the fragment is not resumed, when the result is null, or
                // when it succeeded.
                if (fragment.isResumed && result != null && result.isFailure) {
                    val failureType = app.raltanix.FailureType.DELETE_MULTIPLE_FAILED
                    val dlg = app.raltanix.RequestFailedDialog(extra as android.content.Context, failureType, null, null)
                    fragment.showTripDialog(dlg)
                }
                return Unit
            }
        }
    }
}
