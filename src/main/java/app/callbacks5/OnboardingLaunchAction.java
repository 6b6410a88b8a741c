/*
 * Click action that starts account registration through the activation view model, handing it a
 * NorsavexAccountCallback built from all six captured objects.
 */
package app.callbacks5;

import android.content.Context;

import androidx.navigation.NavHostController;

import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingLaunchAction implements Function0 {
    /**
     * The fields are fixed at construction, and each call to invoke builds a fresh callback from
     * them.
     */
    public final Activate4411ViewModel viewModel;
    public final Context context;
    public final ConfirmationDialogViewModel actionHandler;
    public final PaymentMethod4411ViewModel norsavexViewModel;
    public final NavHostController navController;
    public final LicensePlate4411ViewModel settingsViewModel;

    public OnboardingLaunchAction(Activate4411ViewModel viewModel, Context context, ConfirmationDialogViewModel actionHandler, PaymentMethod4411ViewModel norsavexViewModel, NavHostController navController, LicensePlate4411ViewModel settingsViewModel) {
        this.viewModel = viewModel;
        this.context = context;
        this.actionHandler = actionHandler;
        this.norsavexViewModel = norsavexViewModel;
        this.navController = navController;
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public final Object invoke() {
        // The context is passed twice, once to registerAccount and once inside the callback.
        // invoke returns Unit as soon as registerAccount returns; any work the callback does
        // happens when registerAccount calls it, not here.
        viewModel.registerAccount(context, new NorsavexAccountCallback(
                viewModel,
                context,
                actionHandler,
                norsavexViewModel,
                navController,
                settingsViewModel
        ));
        return Unit.INSTANCE;
    }
}
