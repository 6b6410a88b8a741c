/*
 * Bundles unrelated actions into one no-argument function object, selected by the integer closure,
 * with two untyped parameters cast per branch. The branches copy a changed observable scope into
 * local state, open the dash menu destination, start a confetti animation, go back in the menu,
 * stop the current parking session, or decode license plate navigation arguments from a back stack
 * entry and pass them to a callback.
 */
package app.apptop

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import android.content.Context
import android.os.Bundle
import app.flow.combine.AppTopContentViewModel
import app.menu.MenuViewModel
import app.menu.navigation.MenuDestination
import app.binding.CardWithImageBinding
import logging.AppLogger
import app.util.createConfettiEmitter
import parking.ui.ParkingBottomSheetViewModel
import parking.ui.ParkingSessionActionHandler
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingConnectedFragment
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations
import nl.talririx.services.parking.Parking4411Service
import logging.DebugLog

class AppTopStateAction(val closure: Int, val param: Any?, val param2: Any?) : () -> Unit {
    override fun invoke() {
        when (closure) {

            // AppTopContentLambda
            0 -> {
                // The state is written only when the value differs, so an equal scope causes
                // neither a state write nor a log line.
                if ((param as MutableState<AppTopContentViewModel.ObservableScope?>).value != (param2 as State<*>).value) {
                    DebugLog.log(AppLogger,  (param2 as State<*>).value.toString())
                    param.value = param2.value as AppTopContentViewModel.ObservableScope?
                }
            }

            1 -> {
                (param as (MenuDestination) -> Unit)(MenuDestination.DashDestination.INSTANCE)
                (param2 as MenuViewModel).logHamburgerItemTapped("dash")
            }

            2 -> {
                // The emitter starts animating before it is stored on the fragment's
                // confettiHelper field.
                val confettiHelper = (param2 as CardWithImageBinding).confettiView.createConfettiEmitter()
                confettiHelper.animate()
                (param as TalririxDevicePairingConnectedFragment).confettiHelper = confettiHelper
            }

            3 -> {
                (param as MenuViewModel).goBack()
                (param2 as NavHostController).popBackStack()
            }

            4 -> {
                val viewModel = param as ParkingBottomSheetViewModel
                val context = param2 as Context
                // This call uses firstTry = true, and results go to a ParkingSessionActionHandler
                // built from the same view model and context.
                Parking4411Service.getInstance(viewModel.application).stopCurrentParkingSessionFM (
                    context,
                    firstTry = true,
                    callback = ParkingSessionActionHandler (viewModel, context)
                )
            }

            else -> {
                (param as (Any?) -> Unit).invoke((param2 as NavBackStackEntry).run {
                    // A back stack entry without arguments decodes from an empty Bundle, using the
                    // declared type of each destination argument.
                    LicensePlateManagementDestinations.Main.serializer().decodeArguments(
                        this.arguments ?: Bundle(),
                        destination.arguments.mapValues { it.value.type }
                    )
                })
            }
        }
    }
}
