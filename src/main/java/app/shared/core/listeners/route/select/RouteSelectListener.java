package app.shared.core.listeners.route.select;

import java.util.List;

import app.shared.core.data.routes.model.Route;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;

/** Told the outcome of a route request of the route planner widget (RoutePlannerWidget). */
public interface RouteSelectListener {
    /** The routes found (or none, with the response saying why). */
    void onRouteCalculated(CalculateRouteResponse response, List<Route> routes, CalculateRouteRequest request);

    /** A route that can no longer be driven. */
    void onRouteUnavailable(CalculateRouteResponse response, Route route, CalculateRouteRequest request);
}
