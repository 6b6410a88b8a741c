package app.core.ui.activities.parking;

import android.view.View;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

/** The 4411 screen's navigate icon (back arrow or close): goes back as the back key does. */
public final class NavigateButtonClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;

    public NavigateButtonClickListener(Parking4411Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
