/*
 * A one-argument ConfirmationDialog callback that only dismisses the dialog it receives, leaving
 * navigation and stored settings untouched. It holds no state besides the variant, so the two
 * shared static instances are reused rather than created for each dialog.
 */
package nl.talririx.controllers.activities.parking.register;

import app.shared.ui.components.dialogs.ConfirmationDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<ConfirmationDialog, Unit> {
    /**
     * ParkingRegisterActivity pairs dismissPlain with ConfirmDialogAction variant 0 and dismissAlt
     * with variant 1. Both instances dismiss the dialog in the same way.
     */
    public static final DismissDialogAction dismissPlain = new DismissDialogAction(0);
    public static final DismissDialogAction dismissAlt = new DismissDialogAction(1);

    public final int variant;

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
                dialog.dismiss();
                return unit;
            }
        } else {
            ConfirmationDialog dialog = (ConfirmationDialog)value;
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            dialog.dismiss();
            return unit;
        }
    }

    public DismissDialogAction(int variant) {
        super(1);
        this.variant = variant;
    }
}
