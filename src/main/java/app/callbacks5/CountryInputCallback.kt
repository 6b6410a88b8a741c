/*
 * Runs one of three handlers chosen by kind. Kind 0 copies the chosen country into the payment
 * form state. Kind 1 reflects a validity flag on the trip-details screen. Other kinds insert an
 * array of trip data through the DAO adapter and return the resulting ids list.
 */
package app.callbacks5

import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.binding.ButtonPanelBinding
import app.binding.FormInputBinding
import app.countries.Country2
import app.features.shared.PaymentMethod4411ViewModel
import app.util.setVisibilityState
import nl.talririx.features.talvera.main.AddTripDetailsActivity
import nl.talririx.triphistory.domain.model.GenerateTripData
import calnolor.CALNOLORState as CalnolorState
import app.galvivio.TalveRaDao_Impl as GenerateTripDaoImpl

class CountryInputCallback(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val country = p1 as Country2
                (first as PaymentMethod4411ViewModel).updateFormState(formState = (second as State<CalnolorState>).value.copy(country = country))
            }
            // The label gets the negated flag, and the primary button is enabled exactly when the
            // input is valid, so true gives an enabled button.
            1 -> {
                val isValid = p1 as Boolean
                (first as FormInputBinding).textLabel.setVisibilityState(!isValid, true)
                (second as AddTripDetailsActivity).run { (binding as ButtonPanelBinding).primaryButton.isEnabled = isValid }
            }
            else -> (first as GenerateTripDaoImpl).insertAdapterOfGenerateTripData.insertAndReturnIdsList(p1 as SQLiteConnection, second as Array<GenerateTripData>)
        }
    }
}
