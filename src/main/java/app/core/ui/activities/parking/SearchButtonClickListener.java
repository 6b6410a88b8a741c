package app.core.ui.activities.parking;

import android.view.View;

import nl.talririx.R;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.controllers.fragments.parking.general.ParkingManualInputFragment;

/** The 4411 screen's search icon (shown over the map): opens the manual zone code input on top of it. */
public final class SearchButtonClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;

    public SearchButtonClickListener(Parking4411Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mainFragmentContainer, new ParkingManualInputFragment())
                .addToBackStack(null)
                .commit();
    }
}
