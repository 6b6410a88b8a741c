/*
 * Receives the result of a route calculation: on success the response with its routes, on failure
 * the route involved.
 */
package route;

import java.util.ArrayList;

import nl.talririx.fmcore.models.enums.CalculateRouteResponse;

import app.route2.TalririxRoute;

public interface RouteCallback {
    void onRouteCalculated(CalculateRouteResponse routeResponse, ArrayList<TalririxRoute> routes);
    void onRouteError(TalririxRoute route);
}
