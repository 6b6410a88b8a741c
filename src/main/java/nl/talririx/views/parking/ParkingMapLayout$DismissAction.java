/*
 * A stateless one-argument Kotlin function, shared through INSTANCE, that dismisses the
 * StopSessionDialog it receives and returns Unit; ParkingMapLayout sets it as that dialog's
 * negative-button action.
 */
package nl.talririx.views.parking;

import sheets.StopSessionDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParkingMapLayout$DismissAction extends Lambda implements Function1 {

    public static final ParkingMapLayout$DismissAction INSTANCE = new ParkingMapLayout$DismissAction();

    public ParkingMapLayout$DismissAction() {
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        // Any other argument type fails on this cast, and null fails the check below.
        StopSessionDialog stopSessionDialog = (StopSessionDialog) o;
        Intrinsics.checkNotNullParameter(stopSessionDialog, "it");
        stopSessionDialog.dismiss();
        return Unit.INSTANCE;
    }
}
