/*
 * Packs three unrelated callbacks into one Function1, chosen by kind, and casts owner and argument
 * to the types that kind expects, so a mismatched pairing fails with ClassCastException. Kind 0
 * deletes commute rows through the DAO's delete adapter. Kind 1 rewrites the place field of the
 * payment form. Every other kind performs settings navigation.
 */
package ixtavik

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import app.commute.CommuteInformation
import calnolor.CALNOLORState
import app.util.navigateToRoute
import app.navigation4.SettingsDestination
import settings.general.SettingsHomeViewModel
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel

class CommuteActionHandler(
    val kind: Int,
    val owner: Any,
    val argument: Any,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val connection = input as SQLiteConnection
                (owner as CommuteInformationDao).deleteAdapter.handleMultiple(connection, argument as Array<CommuteInformation>)
                Unit
            }

            1 -> {
                val place = input as String
                // The state is read when the handler runs, so the copy keeps edits made after the
                // handler was built.
                val state = (argument as State<CALNOLORState>).value
                (owner as PaymentMethodViewModel).updateFormState(
                    state.copy(
                        place = place,
                        placeError = PaymentMethodViewModel.hasDigitInCity(place),
                        placeShowCheck = PaymentMethodViewModel.hasLongCity(place),
                    )
                )
                Unit
            }

            else -> {
                val destination = input as SettingsDestination
                val vm = owner as SettingsHomeViewModel
                // The view model is told first, then the controller moves to the destination's
                // key.
                vm.navigateTo(destination)
                val controller = argument as NavHostController
                controller.navigateToRoute(destination.key)
                Unit
            }
        }
    }
}
