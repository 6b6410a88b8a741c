/*
 * Wraps a one-argument callback for a ConfirmationDialog that passes the dialog to
 * ParkingRegisterActivity.confirmAndDismiss, together with the activity given at construction.
 * Variants 0 and 1 run the same code, and any other variant throws when invoked.
 */
package nl.talririx.controllers.activities.parking.register;

import app.shared.ui.components.dialogs.ConfirmationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfirmDialogAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    public final int variant;
    /**
     * Typed as Object but cast to ParkingRegisterActivity on every invoke, so an object of another
     * type fails with a ClassCastException at that point rather than at construction.
     */
    public final Object activity;

    @Override
    public final java.lang.Object invoke(java.lang.Object value) {
        Unit unit = Unit.INSTANCE;
        int currentVariant = this.variant;
        if(currentVariant != 0) {
            if(currentVariant != 1) {
                throw null;
            } else {
                ConfirmationDialog dialog = (ConfirmationDialog)value;
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                ParkingRegisterActivity.confirmAndDismiss((ParkingRegisterActivity)this.activity, dialog);
                return unit;
            }
        } else {
            ConfirmationDialog dialog = (ConfirmationDialog)value;
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            ParkingRegisterActivity.confirmAndDismiss((ParkingRegisterActivity)this.activity, dialog);
            return unit;
        }
    }

    public ConfirmDialogAction(int i, Object o) {
        super(1);
        this.variant = i;
        this.activity = o;
    }
}
