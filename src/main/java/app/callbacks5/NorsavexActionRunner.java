/*
 * Runs one of two user actions picked by the selector, using a view model plus two Object slots
 * whose real types depend on that selector. Selector 0 sets the loading flag and then launches
 * AddLicensePlateCoroutine with a NorsavexNavigationAction that clears loading and navigates up.
 * Any other selector applies the chosen user pin. It stores the pin in state and preferences, logs
 * an analytics event, informs the pin dialog, and hides the confirm view model.
 */
package app.callbacks5;


import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import app.bottomsheet2.UserPinViewModel;
import app.core.AppPrefs;
import app.dialogs5.UserPinConfirmSelectionViewModel;
import app.features.shared.AddLicensePlateCoroutine;
import app.features.shared.LicensePlate4411ViewModel;
import text.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.UserPin;

public final class NorsavexActionRunner implements Function0 {

    /**
     * Only 0 is matched. Any other value takes the pin branch, so the slots must then hold a
     * UserPin and a UserPinConfirmSelectionViewModel.
     */
    public final int selector;

    /**
     * This holds a LicensePlate4411ViewModel for selector 0 and a UserPinViewModel otherwise. A
     * wrong pairing fails with ClassCastException only when invoke runs.
     */
    public final ViewModel viewModel;

    /**
     * This is a MutableState loading flag for selector 0 and a UserPin otherwise.
     */
    public final Object first;

    /**
     * This is a NavHostController for selector 0 and a UserPinConfirmSelectionViewModel otherwise.
     */
    public final Object second;

    public NorsavexActionRunner(ViewModel viewModel, Object first, Object second, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                MutableState mutableState = (MutableState) this.first;
                // Loading is set before the work starts so progress shows at once.
                // NorsavexNavigationAction selector 0 clears it and navigates up.
                mutableState.setValue(Boolean.TRUE);
                NorsavexNavigationAction norsavexNavigationAction = new NorsavexNavigationAction(0, (NavHostController) this.second, mutableState);
                LicensePlate4411ViewModel licensePlate4411ViewModel = (LicensePlate4411ViewModel) this.viewModel;
                // Here false is passed where ShowEmailDialogAction passes its payment-type flag.
                // launch returns at once, so invoke finishes before the plate is added.
                BuildersKt.launch(ViewModelKt.getViewModelScope(licensePlate4411ViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddLicensePlateCoroutine(licensePlate4411ViewModel, false, norsavexNavigationAction, null));
                return Unit.INSTANCE;
            default:
                UserPin userPin = (UserPin) this.first;
                UserPinViewModel userPinViewModel = (UserPinViewModel) this.viewModel;
                userPinViewModel.selectedPinState.setValue(userPin);
                // The pin is stored under its enum name, so renaming a UserPin constant changes
                // the saved value.
                AppPrefs.currentUserPin.putString2(userPinViewModel.application, userPin.name());
                StringParam[] stringParamArr = {new StringParam("userpin", userPin.getMetrics())};
                Analytics.logEvent(userPinViewModel.application, "userpin_changed", stringParamArr);
                UserPinViewModel.PinDialogState dialogState = ((UserPinViewModel.UserPinUIState) userPinViewModel.uiState.getValue()).getState();
                // Only the Show dialog state carries an icon callback. For other states this step
                // is skipped.
                if (dialogState instanceof UserPinViewModel.PinDialogState.Show) {
                    ((UserPinViewModel.PinDialogState.Show) dialogState).getIconUpdatedCallback().invoke(userPin);
                }
                ((UserPinConfirmSelectionViewModel) this.second).hide();
                return Unit.INSTANCE;
        }
    }
}
