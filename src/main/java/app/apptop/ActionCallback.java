/*
 * Bundles one of three click actions behind a no-argument callback that returns Unit. The kind
 * field picks the action, and the three Object fields hold its inputs, cast to a different type
 * for each kind. Kind 0 hides the top message and hands the current notification to its manager.
 * Kind 1 marks loading and launches the plate-adding coroutine in the view model's scope. Any
 * other kind moves a pager to page 1 and then runs a further callback.
 */
package app.apptop;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;

import app.callbacks5.PaymentActions;
import app.features.shared.AddLicensePlateCoroutine;
import app.features.shared.LicensePlate4411ViewModel;
import app.flow.combine.AppTopContentViewModel;
import app.parking.notification.TopNotificationManager;
import draneza.SettingsWarningsSpeedCheckKt;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCallback implements Function0 {
    // Selects the action: 0 hides the top message, 1 adds a licence plate, any other value moves the pager.
    public final int kind;
    /**
     * Holds the transition state for kind 0, the LicensePlate4411ViewModel for kind 1, or the
     * follow-up Function0 for other kinds.
     */
    public final Object first;
    /**
     * Holds the AppTopContentViewModel for kind 0, the NavHostController for kind 1, or the
     * CoroutineScope used for the pager animation.
     */
    public final Object second;
    /**
     * Holds a MutableState flag for kinds 0 and 1, or the PagerState for other kinds.
     */
    public final Object third;

    public ActionCallback(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind to 1. The loading state goes into third and the controller into second, which is
     * what the casts in case 1 expect.
     */
    public ActionCallback(LicensePlate4411ViewModel viewModel4411, MutableState loadingState, NavHostController navController) {
        this.kind = 1;
        this.first = viewModel4411;
        this.third = loadingState;
        this.second = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Sets the flag to true, targets the transition at hidden, then has the current
            // notification manager handle its notification; a field of the wrong type fails with
            // ClassCastException.
            case 0: {
                ((MutableState)this.third).setValue(true);
                ((MutableTransitionState)this.first).setTargetState(false);
                ((TopNotificationManager)((AppTopContentViewModel)this.second).notificationManagerState.getValue()).handleNotification();
                break;
            }
            case 1: {
                MutableState loadingState = (MutableState)this.third;
                // Loading is set before the launch so it is already true while the coroutine runs,
                // and PaymentActions gets this same state object.
                loadingState.setValue(Boolean.TRUE);
                NavHostController navController = (NavHostController)this.second;
                LicensePlate4411ViewModel viewModel4411 = (LicensePlate4411ViewModel)this.first;
                PaymentActions paymentActions = new PaymentActions(navController, loadingState);
                // Throws NullPointerException if the view model is null, after loading was set but
                // before anything is launched.
                viewModel4411.getClass();
                // The coroutine runs in the view model's scope, so it is cancelled with that view
                // model rather than with this callback; false is passed through as is.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel4411), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddLicensePlateCoroutine(viewModel4411, false, paymentActions, null));
                break;
            }
            default: {
                // The callback held in first runs only after animateToPage has returned.
                SettingsWarningsSpeedCheckKt.animateToPage((CoroutineScope)this.second, (PagerState)this.third, 1);
                ((Function0)this.first).invoke();
            }
        }
        return Unit.INSTANCE;
    }

}
