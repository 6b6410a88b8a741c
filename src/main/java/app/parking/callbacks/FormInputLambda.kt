/*
 * Runs one of four callbacks chosen by kind. The callbacks store a license plate change through
 * LicensePlateDao_Impl, copy typed text into one state and whether it is non-empty into another,
 * apply a picked country code and cancel the bottom sheet dialog, or validate a zip code in the
 * payment form.
 */
package app.parking.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import app.features.shared.PaymentMethod4411ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.views.nightmode.NightmodeFMTextInput

// [kind] selects which of the callbacks sharing this class is run.
class FormInputLambda(val kind: Int, val target: Any, val extra: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> LicensePlateDao_Impl.applyLicensePlateChange(target as LicensePlateDao_Impl, extra as Parking4411LicensePlateDto, p1 as SQLiteConnection)
        1 -> {
            val updatedText = p1 as String
            (target as MutableState<String>).value = updatedText
            (extra as MutableState<Boolean>).value = updatedText.length > 0
            Unit
        }
        2 -> {
            (target as NightmodeFMTextInput).setCountryCode(p1 as Int)
            (extra as BottomSheetDialog).cancel()
            Unit
        }
        else -> {
            val zipcode = p1 as String
            val stateValue = (extra as State<CalnolorState>).value
            with(target as PaymentMethod4411ViewModel) {
                // The zip code is checked against the country already held in the form state, and
                // the error flag and the check mark come from two separate calls.
                val zipCodeInvalid = isZipCodeInvalid(zipcode, stateValue.country)
                updateFormState(formState = stateValue.copy(
                    zipcode = zipcode,
                    zipCodeError = zipCodeInvalid,
                    zipCodeShowCheck = isZipCodeValid(zipcode)
                ))
            }
            Unit
        }
    }
}
