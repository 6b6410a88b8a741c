/*
 * Renders the SMS verification step of parking activation from the activation view model's code,
 * cooldown and error flows. Typed digits are written back into the code flow, and the next action
 * hands a local loading flag, the payment method and license plate view models and the nav
 * controller to verifyCode. An invalid activation code error brings up a dialog whose callback
 * resets loading and clears the error.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.dialogs3.parkingErrorDialog
import app.features.shared.Activate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.norsavex.ui.SmsCodeScreen
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.navigation.ParkingSubDestinations

class ParkingSubGraphVerifyScreen(
    private val viewModel: Activate4411ViewModel,
    private val contentPadding: PaddingValues,
    private val paymentMethodViewModel: PaymentMethod4411ViewModel,
    private val licensePlateViewModel: LicensePlate4411ViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val code = viewModel.verificationCodeFlow.collectAsState().value
        val resendCooldown = viewModel.cooldownFlow.collectAsState().value
        val error = viewModel.errorFlow.collectAsState().value

        // Remembered across recompositions and passed as a MutableState into verifyCode, so
        // loading can be changed from outside this composable.
        val isLoading = remember { mutableStateOf(false) }

        // Show an invalid activation code as an error dialog
        if(error is Parking4411Error.InvalidActivationCode)
            // Shown on every recomposition while the error stays InvalidActivationCode; its
            // callback stops loading and clears the error.
            parkingErrorDialog(
                Modifier,
                {
                    isLoading.value = false
                    viewModel.clearError()
                },
                null,
                null,
                error
            )

        SmsCodeScreen(
            modifier = Modifier.padding(contentPadding),
            code = code,
            enabled = code.length == 6,
            isLoading = isLoading.value,
            duration = resendCooldown,
            onCodeChanged = {
                viewModel.verificationCodeFlow.value = it
            },
            onNext = {
                viewModel.verifyCode(
                    isLoading,
                    paymentMethodViewModel,
                    licensePlateViewModel,
                    navController
                )
            },
            onNoSMSReceived = { viewModel.onSentSMS(true) {} },
        )

        // Label the current destination as the verify code screen
        navController.currentBackStackEntry?.destination?.label =
            ParkingSubDestinations.ActivateVerifyCode.toString()
    }
}
