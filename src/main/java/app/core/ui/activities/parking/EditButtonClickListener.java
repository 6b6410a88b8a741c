package app.core.ui.activities.parking;

import android.view.View;

import androidx.fragment.app.Fragment;

import nl.talririx.R;
import nl.talririx.controllers.activities.parking.Parking4411Activity;
import nl.talririx.controllers.fragments.parking.general.ParkingLicensePlatesOverviewFragment;

/**
 * The 4411 screen's Edit and Done texts over the licence plate overview, as the overview's own
 * Change/Done menu items: Edit turns editing on and shows Done, Done turns it off and shows Edit.
 */
public final class EditButtonClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;
    public final Fragment fragment;

    public EditButtonClickListener(Parking4411Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean editing = view.getId() == R.id.navBarEditTv;
        View edit = this.activity._$_findCachedViewById(R.id.navBarEditTv);
        View done = this.activity._$_findCachedViewById(R.id.navBarDoneTv);
        edit.setVisibility(editing ? View.GONE : View.VISIBLE);
        done.setVisibility(editing ? View.VISIBLE : View.GONE);
        done.setOnClickListener(this);
        ((ParkingLicensePlatesOverviewFragment) this.fragment).getViewModel().setEditing(editing);
    }
}
