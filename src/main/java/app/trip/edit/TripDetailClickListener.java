/*
 * On click, lets the user edit a trip's start and end times. It builds an EditTripTimeView seeded
 * from the trip and stores it on the fragment as detailHelper. When the fragment has a parent, it
 * wraps that view in a dialog kept in the parent's deleteDialog field and shows it.
 */
package app.trip.edit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import activities.MultiActionCallback;
import app.dialogs.CarProfileEvent;
import app.raltanix.EditTripTimeView;
import settings.advanced.TripUpdater;

import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment;
import nl.talririx.triphistory.domain.model.FMTrip;

public final class TripDetailClickListener implements View.OnClickListener {
    public final FMTrip trip;
    public final Context context;
    public final TripDetailFragment tripDetailFragment;

    public TripDetailClickListener(FMTrip fMTrip, Context context, TripDetailFragment tripDetailFragment) {
        this.trip = fMTrip;
        this.context = context;
        this.tripDetailFragment = tripDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        FMTrip fMTrip = this.trip;
        EditTripTimeView editTripTimeView = new EditTripTimeView(fMTrip.getStartTime(), fMTrip.getEndTime(), this.context, new TripUpdater(this.tripDetailFragment, 1), new MultiActionCallback(this.tripDetailFragment, 2));
        TripDetailFragment fragment = this.tripDetailFragment;
        // Assigned before the parent check, so detailHelper is replaced even when no dialog is
        // shown.
        fragment.detailHelper = editTripTimeView;
        // Without a parent fragment the click builds the view but shows nothing.
        if (fragment.getParentFragment() != null) {
            TalveRaTripDetailFragment tripParent = fragment.getTripParent();
            CarProfileEvent.Builder dialogHelper = new CarProfileEvent.Builder(this.context);
            dialogHelper.setContent(editTripTimeView);
            // The new dialog replaces any earlier one held in deleteDialog. The field is read
            // again through getTripParent and shown only if non-null.
            tripParent.deleteDialog = dialogHelper.build();
            Dialog dialog = this.tripDetailFragment.getTripParent().deleteDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
