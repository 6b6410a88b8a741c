/*
 * Turns one click into an action on a dialog, fragment or activity chosen by an integer code fixed
 * at construction. Each branch casts target to the type it expects, so a wrong pairing throws
 * ClassCastException on click.
 */
package app.talvera.ui;

import android.content.Intent;
import android.view.View;

import app.report.sheet.CameraActionLambda;

import kotlin.NoWhenBranchMatchedException;

import app.route.AppRouteService;
import app.talvera.settings.TalveRaSettingsFragment;
import dialogs.ConfirmDialog;
import kotlin.collections.CollectionsKt;
import routeservice.RouteServiceImpl;
import nl.talririx.controllers.activities.citsParking.CitsParkingActivity;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.enums.RouteRequestSource;
import nl.talririx.models.enums.TalveRaSettingType;
import nl.talririx.triphistory.domain.model.FMTrip;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType; // 0 = ManualTripDialog, 1 = TalveRaSettingsFragment, 2 = CitsParkingActivity, 3 = CustomActionSnackBar, otherwise ConfirmDialog

    public MultiActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0 -> {
                ManualTripDialog fmtManualTripDialog = (ManualTripDialog) target;
                fmtManualTripDialog.setTripType(FMTrip.Type.PRIVATE);
            }
            case 1 -> {
                TalveRaSettingsFragment tripFragment = (TalveRaSettingsFragment) target;
                // setValue must run on the main thread, which holds for click callbacks.
                tripFragment.getMainViewModel().openPage.setValue(TalveRaSettingType.PRIVACY);
            }
            case 2 -> {
                CitsParkingActivity citsActivity = (CitsParkingActivity) target;
                // No calling activity means it was not started for a result, so it requests a
                // route to the destination and closes; with a null destination nothing happens and
                // the activity stays open.
                if (citsActivity.getCallingActivity() == null) {
                    Destination destination = citsActivity.destination;
                    if (destination != null) {
                        AppRouteService routeService = (RouteServiceImpl) RouteServiceImpl.Companion.getInstance(citsActivity);
                        routeService.requestRoute(CollectionsKt.listOf(destination), RouteRequestSource.CITS_PARKING);
                        citsActivity.finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mDestination", citsActivity.destination);
                    // -1 is RESULT_OK; the caller reads the destination from the mDestination
                    // extra, which may be null.
                    citsActivity.setResult(-1, intent);
                    citsActivity.finish();
                }
            }
            case 3 -> {
                // The snack bar has no action for this click
            }
            default -> {
                ConfirmDialog dialog = (ConfirmDialog) target;
                // INVALID_TICKET runs the optional action before dismissing, UPLOAD_FAILED only
                // dismisses, and any other error type throws NoWhenBranchMatchedException.
                switch (dialog.errorType) {
                    case INVALID_TICKET -> {
                        CameraActionLambda calLambda = dialog.onAction;
                        if (calLambda != null) {
                            calLambda.invoke();
                        }
                        dialog.dismiss();
                    }
                    case UPLOAD_FAILED -> dialog.dismiss();
                    default -> throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
