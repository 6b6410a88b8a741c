/*
 * Runs one of two no-argument actions chosen by kind: kind 0 navigates to the payment method route
 * and then cancels the view model's refresh, and every other kind hides the confirmation dialog
 * and asks the system to exempt this app from battery optimization.
 */
package app.lambdas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.navigation.NavHostController
import app.util.navigateToRoute
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations
import app.dialogs5.ConfirmationDialogViewModel
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel

internal class NavAndSettingsAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val navController = target as NavHostController
                val paymentMethodViewModel = argument as PaymentMethodViewModel
                navController.navigateToRoute(PaymentMethodManagementDestinations.PaymentMethod)
                paymentMethodViewModel.cancelRefresh()
            }
            else -> {
                (target as ConfirmationDialogViewModel).hideDialog()
                // The activity supplies the package name for the package: URI that names this app,
                // and FLAG_ACTIVITY_NEW_TASK is set before startActivity.
                val context = argument as Activity
                val intent = Intent()
                val packageName = context.packageName
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("package:$packageName")
                context.startActivity(intent)
            }
        }
    }
}
