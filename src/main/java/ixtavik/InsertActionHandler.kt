/*
 * Bundles four callbacks into one Function1, chosen by kind, and casts target and payload per
 * kind, so a wrong pairing throws ClassCastException. Kind 0 inserts commute rows through the DAO.
 * Kind 1 updates the payment form's first name. Kind 2 mirrors text into a state and a listener.
 * Other kinds forward a device command to TalririxTwo.
 */
package ixtavik

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import com.polidea.rxandroidble2.RxBleDeviceServices as DeviceCommand
import com.polidea.rxandroidble2.RxBleConnection as DeviceSession
import app.commute.CommuteInformation
import calnolor.CALNOLORState
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel

class InsertActionHandler(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = input as SQLiteConnection
                (target as CommuteInformationDao).insertAdapter.insert(connection, payload as Array<CommuteInformation>)
                Unit
            }

            1 -> {
                val firstName = input as String
                // The form state is read when the handler runs, and the copy recomputes the error
                // and show-check flags from the new name.
                val current = (payload as State<CALNOLORState>).value
                (target as PaymentMethodViewModel).updateFormState(
                    current.copy(
                        firstName = firstName,
                        firstNameError = PaymentMethodViewModel.hasDigitInFirstName(firstName),
                        firstNameShowCheck = PaymentMethodViewModel.hasLongFirstName(firstName),
                    )
                )
                Unit
            }

            2 -> {
                val value = input as String
                (target as MutableState<String>).value = value
                (payload as Function1<String, Unit>).invoke(value)
                Unit
            }

            else -> {
                val session = payload as DeviceSession
                val command = input as DeviceCommand
                // Unlike the other kinds, this one returns whatever handleCommand returns rather
                // than Unit.
                TalririxTwo.handleCommand(target as TalririxTwo, session, command)
            }
        }
    }
}
