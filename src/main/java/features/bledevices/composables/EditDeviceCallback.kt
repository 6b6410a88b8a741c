/*
 * Runs one of two click actions, chosen by kind, and casts its untyped fields to whatever that
 * branch needs. A nonzero kind refreshes the payment method, clears a boolean state and moves to
 * the next activation step. Zero unpairs the device held in the state, runs the caller's callback
 * and hides the confirmation dialog.
 */
package features.bledevices.composables

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import app.dialogs5.ConfirmationDialogViewModel
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import app.features.shared.LicensePlate4411ViewModel as LicensePlateViewModel
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel
import app.features.shared.PaymentMethodUpdateCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditDeviceCallback(val target: Any, val callback: Any, val dialogOrNavigator: Any, val stateHolder: State<*>, val kind: Int) : Function0<Unit> {
	override fun invoke() {
		// Each field means something different in each branch, so a kind that does not match the
		// arguments makes the casts throw.
		if (kind != 0) {
			val viewModel = target as PaymentMethodViewModel
			// The update is launched, not awaited, so the checks below do not wait for it to
			// finish.
			viewModel.viewModelScope.launch {
				PaymentMethodUpdateCoroutine(viewModel).run()
			}
			(stateHolder as MutableState<Boolean>).value = false
			// Continue with the first activation step that is still missing
			val destinations: ParkingSubDestinations
			if (viewModel.paymentMethodTypeFlow.value == null) {
				destinations = ParkingSubDestinations.ActivatePaymentMethod
			} else if ((callback as LicensePlateViewModel).uiStateFlow.value.licensePlates.isEmpty()) {
				destinations = ParkingSubDestinations.ActivateAddLicensePlate
			} else {
				destinations = ParkingSubDestinations.ActivateComplete
			}
			val builder = NavOptions.Builder()
			val navController = dialogOrNavigator as NavHostController
			// Popping inclusively up to the graph's start destination clears the whole back stack,
			// so back does not return into the flow.
			navController.navigate(
				route = destinations,
				navOptions = builder.setPopUpTo(navController.graph.startDestinationId, true, false)
					.build(),
				navigatorExtras = null
			)
		} else {
			// Unpairing runs before the callback and dialog close, and uses the MAC address of the
			// device currently in the state.
			BleDeviceManager.getInstance(target as Context).unPairDevice((stateHolder.value as BleDeviceInformation).macAddress)
			val onUnPair = callback as Function0<Unit>
			onUnPair.invoke()
			(dialogOrNavigator as ConfirmationDialogViewModel).hideDialog()
		}
	}
}
