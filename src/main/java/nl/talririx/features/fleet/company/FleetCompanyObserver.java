package nl.talririx.features.fleet.company;

import android.view.View;

import androidx.lifecycle.Observer;

import nl.talririx.R;
import nl.talririx.models.fleet.FleetCompany;

/**
 * The company screen's view of the fleet company: the connection-issue banner shows while the
 * company is revoked or not connected, and the header is placed below it (else at the top of
 * the content). A null company leaves the screen as it is.
 */
public final class FleetCompanyObserver<T> implements Observer<T> {
    public final FleetCompanyFragment fragment;

    public FleetCompanyObserver(FleetCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(T value) {
        FleetCompany company = (FleetCompany) value;
        if (company == null) {
            return;
        }
        boolean connectionIssue = company.getRevoked() || !company.getConnected();
        View banner = fragment.findCachedViewById(R.id.fleetConnectionIssueBanner);
        if (banner != null) {
            banner.setVisibility(connectionIssue ? View.VISIBLE : View.GONE);
        }
        if (fragment.findCachedViewById(R.id.companyFragment) != null) {
            fragment.updateConstraints(connectionIssue);
        }
    }
}
