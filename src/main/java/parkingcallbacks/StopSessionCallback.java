package parkingcallbacks;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.models.enums.ParkingSessionActionResponseState;
import nl.talririx.parking.domain.model.Parking4411Session;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.views.parking.ParkingMapLayout;

import sheets.StopSessionDialog;

/**
 * The answer to the map's stop request: the dialog's button stops loading; a stopped session
 * closes the dialog and goes to the layout's summary listener, a first failure tries once more,
 * any other answer closes the dialog.
 */
public final class StopSessionCallback implements Function2<ParkingSessionActionResponseState, Parking4411Session, Unit> {
    public final ParkingMapLayout layout;
    public final Context context;

    public StopSessionCallback(ParkingMapLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public Unit invoke(ParkingSessionActionResponseState status, Parking4411Session session) {
        StopSessionDialog dialog = layout.stopSessionDialog;
        if (dialog.loaderButton != null) dialog.loaderButton.setLoading(false);
        switch (status) {
            case ACTION_SUCCESS:
                dialog.dismiss();
                layout.sessionListener.onSessionStopped(session);
                break;
            case ACTION_FAILED_FIRST_TRY:
                Parking4411Service.Companion.getInstance(context).stopCurrentParkingSessionFM(context, false, this);
                break;
            default:
                dialog.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
