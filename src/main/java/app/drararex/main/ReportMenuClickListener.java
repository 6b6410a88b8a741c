/*
 * Click listener covering four targets by kind: 0 closes the app from the trip details activity, 1
 * selects the business trip type in the trip detail fragment, 2 opens the report bottom sheet
 * activity from the main activity, and any other kind cancels the LbaDialog.
 */
package app.drararex.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialogs6.LbaDialog;
import app.trip.edit.TripDetailFragment;
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity;
import nl.talririx.features.talvera.main.AddTripDetailsActivity;
import nl.talririx.fmx.activities.main.MainActivity;
import nl.talririx.triphistory.domain.model.FMTrip;

public final class ReportMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public ReportMenuClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ((AddTripDetailsActivity) this.target).closeApp();
                return;
            case 1:
                FMTrip.Type type = FMTrip.Type.BUSINESS;
                ((TripDetailFragment) this.target).onTypeSelected(type);
                return;
            case 2:
                // The main activity is itself a Context, so it both builds the intent and starts
                // it.
                Context context = (MainActivity) this.target;
                context.startActivity(new Intent(context, ReportBottomSheetActivity.class));
                return;
            default:
                ((LbaDialog) this.target).cancel();
                return;
        }
    }
}
