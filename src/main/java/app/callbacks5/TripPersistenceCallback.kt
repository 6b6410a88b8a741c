/*
 * Runs one of three actions chosen by kind. Kind 0 checks a street entry and writes it with its
 * flags to the payment form. Kind 1 maps a clicked export label to an ExportTripType and stores it
 * in the view model and preferences. Other kinds insert an array of trips through the DAO adapter
 * and return the ids list.
 */
package app.callbacks5

import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.sqlite.SQLiteConnection
import app.notification.PreferenceKeys
import app.dallario.TalveRaExportFragment
import app.features.shared.PaymentMethod4411ViewModel
import com.google.gson.Gson
import nl.talririx.R
import nl.talririx.triphistory.domain.model.ExportTripType
import nl.talririx.triphistory.domain.model.FMTrip
import calnolor.CALNOLORState as CalnolorState
import app.galvivio.TripDao_Impl as TripDaoImpl

class TripPersistenceCallback(private val kind: Int, private val first: Any?, private val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val street = p1 as String
                val value = (second as State<CalnolorState>).value
                val viewModel = first as PaymentMethod4411ViewModel
                // zipCheck holds the hasLongStreet result and fills streetShowCheck.
                val zipCheck = PaymentMethod4411ViewModel.hasLongStreet(street)
                // The containsSpecialCharacter result becomes streetError; the rest of the form
                // stays as in the current snapshot.
                viewModel.updateFormState(formState = value.copy(street = street, streetError = PaymentMethod4411ViewModel.containsSpecialCharacter(street), streetShowCheck = zipCheck))
            }
            1 -> {
                val clickedType = p1 as String
                (first as TalveRaExportFragment).viewModel.run {
                    val context = second as FragmentActivity
                    // Labels are compared with localized strings, so matching follows the current
                    // locale; any other text selects ALL.
                    val newType = when {
                        clickedType == context.getString(R.string.trip_logging_private_trips_only) -> ExportTripType.PRIVATE
                        clickedType == context.getString(R.string.trip_logging_business_trips_only) -> ExportTripType.BUSINESS
                        clickedType == context.getString(R.string.trip_logging_business_and_private_trips) -> ExportTripType.BUSINESS_AND_PRIVATE
                        else -> ExportTripType.ALL
                    }
                    // The view model value is set on every click, while the preference below is
                    // written only when its JSON differs.
                    tripType.value = newType
                    val preference = PreferenceKeys.talveRaTripType
                    // A missing key reads as the JSON of the preference's default, so if that
                    // default serializes equal to newType, nothing is written.
                    if (PreferenceManager.getDefaultSharedPreferences(application).getString(preference.key, Gson().toJson(preference.defaultValue)) != Gson().toJson(newType))
                        preference.putString(application, Gson().toJson(newType))
                }
            }
            else -> (first as TripDaoImpl).insertAdapterOfFMTrip.insertAndReturnIdsList(p1 as SQLiteConnection, second as Array<FMTrip>)
        }
    }
}
