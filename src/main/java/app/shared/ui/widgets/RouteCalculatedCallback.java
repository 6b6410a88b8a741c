package app.shared.ui.widgets;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.route2.TalririxRoute;
import app.shared.core.data.routes.model.Route;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;
import nl.talririx.services.widgets.RoutePlannerWidget;
import routing.RouteCalculators;

/**
 * Hands the route calculator's answer to the route planner widget as its route listener hears
 * it: each route wrapped as the widget's Route, a reroute as an unavailable route.
 */
public final class RouteCalculatedCallback implements RouteCalculators.OnRoutesCalculatedCallback {
    public final RoutePlannerWidget widget;

    public RouteCalculatedCallback(RoutePlannerWidget widget) {
        this.widget = widget;
    }

    public Context getContext() {
        return widget.context;
    }

    @Override
    public void onRoutesCalculated(CalculateRouteResponse response, List<TalririxRoute> routes, CalculateRouteRequest request) {
        List<Route> wrapped = null;
        if (routes != null) {
            wrapped = new ArrayList<>();
            for (TalririxRoute route : routes) {
                wrapped.add(new Route(route));
            }
        }
        widget.onRouteCalculated(response, wrapped, request);
    }

    @Override
    public void onRerouteCalculated(CalculateRouteResponse response, TalririxRoute route, CalculateRouteRequest request) {
        widget.onRouteUnavailable(response, route != null ? new Route(route) : null, request);
    }
}
