/*
 * Handles a tap on a license plate: when AccountManager has no user, or the user lacks parking,
 * the plate is deleted at once.
 */
package parking.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.account.AccountManager
import app.features.shared.LicensePlate4411ViewModel

class ParkingAccountClickHandler(
    val context: Context,
    val viewModel: LicensePlate4411ViewModel,
    val pendingAction: MutableState<LicensePlate4411ViewModel.LicensePlate4411Item?>,
) : Function1<LicensePlate4411ViewModel.LicensePlate4411Item, Unit> {

    override fun invoke(it: LicensePlate4411ViewModel.LicensePlate4411Item) {
        val account = AccountManager.getInstance(context).user
        if (account == null || !account.isParkingEnabled) {
            viewModel.deleteLicensePlate(it)
        } else {
            // Nothing is deleted on this branch; the item waits in pendingAction for whoever reads
            // that state.
            pendingAction.value = it
        }
    }
}
