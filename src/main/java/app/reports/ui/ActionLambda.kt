/*
 * Bundles three click actions behind one no-argument function, picked by kind. Kind 0 launches
 * ShowFilterSheetCoroutine in the given scope, and kind 1 resets the parking screen. Any other
 * kind selects credit-card payment and starts a CreditCardIntentJob on the main dispatcher. The
 * roles of target, receiver and state change with kind, so a caller must pass matching types or
 * the casts throw.
 */
package app.reports.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.coroutines.CoroutineLauncher
import overlays.parking.ParkingPinOverlay
import app.features.shared.PaymentMethod4411ViewModel
import prefs.PaymentMethod2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import parking.ui.ParkingBottomSheetViewModel
import settings.sound.ElbeNiaOrPaymentHandler
import android.content.Context
import sydator.CreditCardIntentJob

class ActionLambda(val target: Any, val receiver: Any, val kind: Int, val state: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The coroutine is only launched here, so invoke returns before the sheet work runs.
            0 -> { val sheet = receiver as SheetState; val visible = state as MutableState<Boolean>; (target as CoroutineScope).launch { ShowFilterSheetCoroutine(sheet, visible) } }
            // Navigation comes first, then the sheet goes back to its search state and the
            // selected pin is cleared with null.
            1 -> { (target as NavHostController).navigate(ParkingDestinations.Main(ParkingEntrySource.Default)); (receiver as ParkingBottomSheetViewModel).updateSheetState(ParkingBottomSheetViewModel.SheetState2.Search()); (state as ParkingPinOverlay).selectLocation(null) }
            else -> { val viewModel = target as PaymentMethod4411ViewModel; viewModel.setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD); val controller = state as NavHostController; val context = receiver as Context; val handler = ElbeNiaOrPaymentHandler(1, context, controller); CoroutineLauncher.launch(Dispatchers.Main, CreditCardIntentJob(context, handler)) }
        }
    }
}
