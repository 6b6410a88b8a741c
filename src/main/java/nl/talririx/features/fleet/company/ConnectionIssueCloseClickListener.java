package nl.talririx.features.fleet.company;

import android.view.View;

/**
 * The connection-issue screen's close button. The screen hides the activity's toolbar, so this is
 * its only way out: it closes the fleet company activity.
 */
public final class ConnectionIssueCloseClickListener implements View.OnClickListener {
    public final FleetResolveConnectionIssueFragment fragment;

    public ConnectionIssueCloseClickListener(FleetResolveConnectionIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
