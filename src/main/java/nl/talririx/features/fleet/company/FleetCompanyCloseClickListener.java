/*
 * A click listener holding the activity it was built with and finishing that activity on any
 * click.
 */
package nl.talririx.features.fleet.company;

import android.view.View;

/** The company screen's toolbar close icon: closes FleetCompanyActivity. */
public final class FleetCompanyCloseClickListener implements View.OnClickListener {
    public final FleetCompanyActivity activity;

    public FleetCompanyCloseClickListener(FleetCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so one listener can be attached to several views.
        activity.finish();
    }
}
