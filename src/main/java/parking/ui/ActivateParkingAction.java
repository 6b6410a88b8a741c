/*
 * A Function0 that starts account registration through Activate4411ViewModel.registerAccount. It
 * hands over a fresh ParkingActivationCallback holding the same six references this action was
 * built with. The callback, an AccountChangeListener, decides from its onAccountChanged arguments
 * which error, dialog or navigation follows. The action itself only wires the objects together and
 * returns Unit.
 */
package parking.ui;

import android.content.Context;

import androidx.navigation.NavHostController;

import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivateParkingAction implements Function0 {
    public final ConfirmationDialogViewModel bottomSheet;
    public final Context context;
    public final Activate4411ViewModel parkingManager;
    public final PaymentMethod4411ViewModel parkingState;
    public final LicensePlate4411ViewModel plateState;
    public final NavHostController navController;

    public ActivateParkingAction(Activate4411ViewModel parkingManager, Context context, ConfirmationDialogViewModel confirmationDialogViewModel, PaymentMethod4411ViewModel parkingState, NavHostController navController, LicensePlate4411ViewModel plateState) {
        this.parkingManager = parkingManager;
        this.context = context;
        this.bottomSheet = confirmationDialogViewModel;
        this.parkingState = parkingState;
        this.navController = navController;
        this.plateState = plateState;
    }

    @Override
    public final Object invoke() {
        // A new callback is built on every invocation. Each registration attempt therefore gets
        // its own listener over the same view models, context, dialog model and NavHostController.
        this.parkingManager.registerAccount(this.context, new ParkingActivationCallback(this.parkingManager, this.context, this.bottomSheet, this.parkingState, this.navController, this.plateState));
        return Unit.INSTANCE;
    }
}
