package app.core.ui.activities.parking;

import androidx.fragment.app.FragmentManager;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

/** The 4411 screen's back stack changed: the navigate icon and the search icon follow it. */
public final class ParkingBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final Parking4411Activity activity;

    public ParkingBackStackListener(Parking4411Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        this.activity.updateNavigateIcon(this.activity.getSupportFragmentManager());
        Parking4411Activity.updateSearchButtonVisibility(this.activity);
    }
}
