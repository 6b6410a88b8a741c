package parkingmap;

import android.content.Context;

import app.dialogs6.ConfirmationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** The parking data did not load: the dialog's button closes it and looks up the nearest zone again. */
public final class RetryDialogListener implements Function1<ConfirmationDialog, Unit> {
    public final ParkingLocationMapFragment fragment;
    public final Context context;

    public RetryDialogListener(ParkingLocationMapFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Unit invoke(ConfirmationDialog dialog) {
        dialog.dismiss();
        this.fragment.getParkingViewModel().sessionStateFlow.setValue(1);
        return Unit.INSTANCE;
    }
}
