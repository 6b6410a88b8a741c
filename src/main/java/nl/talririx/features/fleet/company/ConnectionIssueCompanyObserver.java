package nl.talririx.features.fleet.company;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.models.fleet.FleetCompany;

/**
 * The connection-issue screen closes itself (back to the company screen) once the company is
 * connected again and not revoked.
 */
public final class ConnectionIssueCompanyObserver<T> implements Observer<T> {
    public final FleetResolveConnectionIssueFragment fragment;

    public ConnectionIssueCompanyObserver(FleetResolveConnectionIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        FleetCompany company = (FleetCompany) value;
        if (company != null && company.getConnected() && !company.getRevoked() && fragment.isAdded()) {
            NavHostFragment.findNavController(fragment).popBackStack();
        }
    }
}
