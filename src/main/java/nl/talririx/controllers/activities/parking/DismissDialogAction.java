/*
 * Stateless handler that checks its dialog argument is non-null, dismisses it and returns Unit.
 * The single shared instance is passed after the confirm action in ParkingActivity's back-press
 * dialog, so no new object is built per dialog.
 */
package nl.talririx.controllers.activities.parking;

import app.dialogs6.ConfirmationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Unit invoke(ConfirmationDialog confirmationDialog) {
        Intrinsics.checkNotNullParameter(confirmationDialog, "dialog");
        confirmationDialog.dismiss();
        return Unit.INSTANCE;
    }
}
