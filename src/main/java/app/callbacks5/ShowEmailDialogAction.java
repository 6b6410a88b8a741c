/*
 * Starts adding a license plate from the activation flow. It turns loading on, records whether a
 * payment method type is already chosen, and launches AddLicensePlateCoroutine in the plate view
 * model's scope. It passes a DismissDialogAction that turns loading off and navigates to
 * ReportDestination when called. Unlike selector 0 of NorsavexActionRunner, it passes this
 * payment-type flag instead of false and ends on the report screen instead of navigating up.
 */
package app.callbacks5;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import app.features.shared.AddLicensePlateCoroutine;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class ShowEmailDialogAction implements Function0 {

    public final LicensePlate4411ViewModel viewModel;

    public final PaymentMethod4411ViewModel state;

    public final MutableState loading;

    public final NavHostController navController;

    public ShowEmailDialogAction(LicensePlate4411ViewModel viewModel, PaymentMethod4411ViewModel state, MutableState loading, NavHostController navController) {
        this.viewModel = viewModel;
        this.state = state;
        this.loading = loading;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Loading is set before the launch, so it is already true when the coroutine first runs.
        this.loading.setValue(Boolean.TRUE);
        // The flag is read once here. A payment type chosen after this call does not change what
        // the coroutine receives.
        boolean hasPaymentMethodType = this.state.paymentMethodTypeFlow.getValue() != null;
        // The same loading state is shared with the dismiss action, which clears it when the plate
        // work completes.
        DismissDialogAction dismissDialogAction = new DismissDialogAction(this.navController, this.loading);
        LicensePlate4411ViewModel licensePlate4411ViewModel = this.viewModel;
        // launch returns without waiting, so invoke finishes while the plate work is still
        // pending.
        BuildersKt.launch(ViewModelKt.getViewModelScope(licensePlate4411ViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddLicensePlateCoroutine(licensePlate4411ViewModel, hasPaymentMethodType, dismissDialogAction, null));
        return Unit.INSTANCE;
    }
}
