/*
 * Action run for a Parking4411Error. It always clears the activation view model's error. When the
 * error is SendEmailFailed, it also calls registerAccount again with a new EmailStateHandler built
 * from the context, the dialog, payment and license plate view models and the nav controller. Only
 * the activation view model and the context are used directly; the other fields are held for that
 * handler.
 */
package norsavex;

import android.content.Context;

import androidx.navigation.NavHostController;

import app.dialogs5.ConfirmationDialogViewModel;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.parking.domain.model.Parking4411Error;

public final class Parking4411ErrorAction implements Function0 {
    public final Parking4411Error error;
    public final Activate4411ViewModel activateViewModel;
    public final Context context;
    public final ConfirmationDialogViewModel dialogViewModel;
    public final PaymentMethod4411ViewModel paymentMethodViewModel;
    public final NavHostController navController;
    public final LicensePlate4411ViewModel licensePlateViewModel;
    public Parking4411ErrorAction(Parking4411Error error, Activate4411ViewModel activateViewModel, Context context, ConfirmationDialogViewModel dialogViewModel, PaymentMethod4411ViewModel paymentMethodViewModel, NavHostController navController, LicensePlate4411ViewModel licensePlateViewModel) {
        this.error = error;
        this.activateViewModel = activateViewModel;
        this.context = context;
        this.dialogViewModel = dialogViewModel;
        this.paymentMethodViewModel = paymentMethodViewModel;
        this.navController = navController;
        this.licensePlateViewModel = licensePlateViewModel;
    }

    @Override
    public final Object invoke() {
        // Any other error type, including null, takes the else branch and only clears the error.
        if (this.error instanceof Parking4411Error.SendEmailFailed)  {
            // The error is cleared first in both branches, before any retry starts.
            this.activateViewModel.clearError();
            // A fresh EmailStateHandler is created for each retry and receives the same view
            // models and controller that this action holds.
            this.activateViewModel.registerAccount(context,
                    new EmailStateHandler(
                            activateViewModel,
                            context,
                            dialogViewModel,
                            paymentMethodViewModel,
                            navController,
                            licensePlateViewModel
                    )
            );
        } else {
            this.activateViewModel.clearError();
        }
        return Unit.INSTANCE;
    }
}
