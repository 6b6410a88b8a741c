/*
 * Sets the shared loading state to true and builds a NorsavexNavigationAction over the nav
 * controller and that same loading state. It then launches AddLicensePlateCoroutine in the
 * license-plate view model's viewModelScope with that action. The coroutine belongs to the view
 * model's scope, not to a composition scope.
 */
package parking.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import app.features.shared.AddLicensePlateCoroutine;
import app.features.shared.LicensePlate4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

public final class ValidateEmailAction implements Function0 {
    public final LicensePlate4411ViewModel viewModel;
    public final MutableState loadingState;
    public final NavHostController navController;

    public ValidateEmailAction(LicensePlate4411ViewModel licensePlate4411ViewModel, MutableState mutableState, NavHostController navHostController) {
        this.viewModel = licensePlate4411ViewModel;
        this.loadingState = mutableState;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Set before the launch, so the UI sees loading before the coroutine starts.
        this.loadingState.setValue(Boolean.TRUE);
        app.callbacks5.NorsavexNavigationAction onFinished = new app.callbacks5.NorsavexNavigationAction(0, this.navController, this.loadingState);
        LicensePlate4411ViewModel licensePlate4411ViewModel = this.viewModel;
        // false is passed as-is; the launch returns immediately, and the coroutine continues until
        // viewModelScope is cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(licensePlate4411ViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddLicensePlateCoroutine(licensePlate4411ViewModel, false, onFinished, null));
        return Unit.INSTANCE;
    }
}
