package clicks;

import android.location.Location;
import android.view.View;

import app.report.DisplaySurface;
import app.report.RateReportManager;

import databinding.FragmentOnboardingLightPrivacyBinding;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.ModularContentView;
import nl.talririx.views.RouteViewClickListener;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

/**
 * Click listeners of several screens that R8 merged into one class; {@code kind} picks the body:
 * 6 the onboarding privacy row (its binding) ticks or unticks the agree box; 20 the update panel's
 * "try again" starts the update again through the panel's listener; 25 the map alert's speed-cam
 * button answers "still there" by rating the report up at the driver's location, and the alert
 * thanks for it (its content panel); 15 the parking-disabled notice's close button closes its
 * screen; 16 the parking home's "how does it work" row opens the parking walkthrough; 17 the parking
 * map's search button opens the manual zone code input; 23 the route view's active-route panel (RouteViewClickListener
 * mode 1 holds that body).
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                ((FragmentOnboardingLightPrivacyBinding) target).checkBox.toggle();
                return;
            case 20: {
                ModularContentView.ContentActionListener listener = ((ModularContentView) target).listener;
                if (listener != null) {
                    listener.onUpdateNow();
                }
                return;
            }
            case 25: {
                MapAlertViewAhead ahead = (MapAlertViewAhead) target;
                BaseReport report = ahead.report;
                Location location = ahead.location;
                if (report != null && location != null) {
                    RateReportManager.Companion.getInstance(ahead.getContext()).rateReport(report, true, DisplaySurface.MAP, location, false, null);
                    ahead.showContent();
                }
                return;
            }
            case 15:
                ((androidx.fragment.app.Fragment) target).requireActivity().finish();
                return;
            case 16:
                androidx.navigation.fragment.NavHostFragment.findNavController((androidx.fragment.app.Fragment) target).navigate(nl.talririx.R.id.action_parkingHomeFragment_to_parkingWalkthrough);
                return;
            case 17:
                androidx.navigation.fragment.NavHostFragment.findNavController((androidx.fragment.app.Fragment) target).navigate(nl.talririx.R.id.action_parkingLocationMapFragment_to_parkingManualInputFragment);
                return;
            case 23:
                new RouteViewClickListener(1, target).onClick(view);
                return;
            default:
                // No other kind is created.
                return;
        }
    }
}
