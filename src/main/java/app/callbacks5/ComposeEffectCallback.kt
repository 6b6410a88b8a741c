/*
 * Holds three captured values and runs one of three unrelated actions chosen by kind, using the
 * argument passed in. Kind 0 updates the postcode fields of the payment form. Kind 1 runs a DAO
 * update for one trip record over a SQLite connection. Every other kind registers a back-press
 * callback and returns a disposable wrapping it.
 */
package app.callbacks5

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import nl.talririx.triphistory.domain.model.GenerateTripData
import androidx.activity.OnBackPressedCallback
import subscription.RemovableDisposable
import calnolor.CALNOLORState as CalnolorState
import app.galvivio.TalveRaDao_Impl as GenerateTripDaoImpl

/**
 * first and second must already hold the types the chosen kind casts them to, or invoke throws
 * ClassCastException.
 */
class ComposeEffectCallback(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val postcode = p1 as String
                val value = (second as State<CalnolorState>).value
                val viewModel = first as PaymentMethod4411ViewModel
                val tooLong = viewModel.isZipCodeValid(postcode)
                // The form is copied from the current state snapshot, so only the postcode, its
                // error flag and its check flag change; the isZipCodeValid result fills
                // zipCodeShowCheck.
                viewModel.updateFormState(formState = value.copy(zipcode = postcode, zipCodeError = PaymentMethod4411ViewModel.isPostcodeInvalid(viewModel, postcode), zipCodeShowCheck = tooLong))
            }
            1 -> {
                (first as GenerateTripDaoImpl).updateAdapterOfGenerateTripData.handle(p1 as SQLiteConnection, second as GenerateTripData)
                Unit
            }
            else -> {
                // A null dispatcher skips registration, but the disposable is still returned.
                val callback = second as OnBackPressedCallback
                (first as OnBackPressedDispatcher?)?.addCallback(callback)
                RemovableDisposable(callback)
            }
        }
    }
}
