/*
 * Shows the active route and its controls. bindContent looks up the route service and route
 * settings, and acts only when a current route exists. It then loads that route's destination
 * through DestinationLoadedCallback and shows the route name. It also labels the route-type toggle
 * short or fast and wires the toggle, stop and details handlers, plus a long-press handler when
 * background support is on. With no route, the views keep their layout defaults.
 */
package nl.talririx.controllers.bottomsheets.route;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import shared.core.app.BackgroundSupport;
import routesearch.SearchDestinationStore;
import app.route2.TalririxRoute;
import app.route.AppRouteService;
import app.modules.features.routing.RouteSettings;
import app.modules.ui.sheets.route.DestinationLoadedCallback;
import app.modules.ui.sheets.route.RouteDetailsClickListener;
import app.modules.ui.sheets.route.RouteLongClickListener;
import app.modules.ui.sheets.route.RouteTypeClickListener;
import app.modules.ui.sheets.route.StopRouteClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public class RouteBottomSheet extends BaseBottomSheet {
    public AppRouteService routeManager;
    public RouteSettings settings;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_route;
    }

    @Override
    public void bindContent(final View view) {
        // Both are fetched from the view's context and stored in fields on every bind.
        routeManager = AppRouteService.getInstance(view.getContext());
        final SearchDestinationStore destinationRepository = new SearchDestinationStore(view.getContext());
        settings = RouteSettings.Companion.getInstance(view.getContext());

        final TextView routeTitleTextView = (TextView) view.findViewById(R.id.titleView);
        final TextView destinationTextView = (TextView) view.findViewById(R.id.title);
        final Button stopRoute = (Button) view.findViewById(R.id.stop);
        final TextView optionsTextView = (TextView) view.findViewById(R.id.route_options);
        final NightmodeTextView shortAndFastRoute = (NightmodeTextView) view.findViewById(R.id.route_toggle);
        final TextView detailsTextView = (TextView) view.findViewById(R.id.route_details);

        // get current route from routemanager
        final TalririxRoute route = routeManager.getCurrentRoute();

        // only when there is a route
        if (route != null) {
            // load destination with repository
            destinationRepository.loadDestination(route.destinationId, new DestinationLoadedCallback(this, route, routeTitleTextView, destinationTextView, optionsTextView));

            shortAndFastRoute.setOnClickListener(new RouteTypeClickListener(this));
            destinationTextView.setText(route.getRouteName());

            // The toggle follows the saved setting. Short shows route_short in the active colour
            // through setOverrideTextColor, followed by invalidate to redraw; fast shows
            // route_fast in black through plain setTextColor.
            if(settings.shortRouteEnabled) {
                shortAndFastRoute.setText(getString(R.string.route_short));
                shortAndFastRoute.setOverrideTextColor(getResources().getColor(R.color.route_toggle_active));
                shortAndFastRoute.invalidate();
            } else {
                shortAndFastRoute.setText(getString(R.string.route_fast));
                shortAndFastRoute.setTextColor(getResources().getColor(R.color.black));
            }

            stopRoute.setOnClickListener(new StopRouteClickListener(this));

            detailsTextView.setOnClickListener(new RouteDetailsClickListener(this));

            // The long-press handler on the title is attached only when background support is
            // enabled for this context.
            if (BackgroundSupport.isEnabled(view.getContext())) {
                routeTitleTextView.setOnLongClickListener(new RouteLongClickListener(this));
            }
        }

    }
}
