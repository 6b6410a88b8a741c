/*
 * Starts phone verification from a UI action. invoke() turns the loading state on and builds a
 * DeferredAction2 over the payment and licence plate view models, the navigation controller and
 * that same loading state. It passes that action as the completion callback to verifyPhone on the
 * activation view model. Calling invoke() again starts another verification with a fresh callback.
 */
package app.callbacks5;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class StartLoadingAction implements Function0 {
    public final Activate4411ViewModel stateHolder;
    public final MutableState loadingState$delegate;
    public final PaymentMethod4411ViewModel paymentViewModel;
    public final LicensePlate4411ViewModel licensePlateViewModel;
    public final NavHostController navController;

    public StartLoadingAction(Activate4411ViewModel activate4411ViewModel, MutableState mutableState, PaymentMethod4411ViewModel paymentMethod4411ViewModel, LicensePlate4411ViewModel licensePlate4411ViewModel, NavHostController navHostController) {
        this.stateHolder = activate4411ViewModel;
        this.loadingState$delegate = mutableState;
        this.paymentViewModel = paymentMethod4411ViewModel;
        this.licensePlateViewModel = licensePlate4411ViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Set before verifyPhone is called, so loading shows at once even if verification finishes
        // later.
        this.loadingState$delegate.setValue(true);
        // The same MutableState goes into the callback, giving it access to the loading flag once
        // the work ends.
        DeferredAction2 onDone = new DeferredAction2(this.paymentViewModel, this.licensePlateViewModel, this.navController, this.loadingState$delegate, 0);
        // Runs the work in the view model's scope.
        this.stateHolder.verifyPhone(true, (Function0) onDone);
        return Unit.INSTANCE;
    }
}
