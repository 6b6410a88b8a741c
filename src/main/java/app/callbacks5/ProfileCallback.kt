/*
 * Runs one of three actions chosen by kind. Kind 0 validates a first name and stores it with its
 * flags in the payment form. Kind 1 runs a location query by database ids over the connection.
 * Other kinds pass a purchase result to the pricing activity's handler.
 */
package app.callbacks5

import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import calnolor.CALNOLORState as CalnolorState

class ProfileCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = second as State<CalnolorState>
                val firstName = p1 as String
                val viewModel = first as PaymentMethod4411ViewModel
                // The hasLongFirstName result fills firstNameShowCheck, and the
                // hasDigitInFirstName result fills firstNameError.
                val invalid = PaymentMethod4411ViewModel.hasLongFirstName(firstName)
                val viewModelResult = PaymentMethod4411ViewModel.hasDigitInFirstName(firstName)
                viewModel.updateFormState(formState = state.value.copy(firstName = firstName, firstNameError = viewModelResult, firstNameShowCheck = invalid))
            }
            // first is the string argument of the query and second is the id list; the result is
            // returned as the callback's value.
            1 -> LocationDao_Impl.queryLocationsByDatabaseIdList(first as String, second as List<String>, p1 as SQLiteConnection)
            else -> ProPricingActivity.handlePurchaseResult(p1 as Int?, first as ProPricingActivity, second as ProType)
        }
    }
}
