package route;

import java.util.ArrayList;

import nl.talririx.fmcore.models.enums.CalculateRouteResponse;

import app.route2.TalririxRoute;

public interface RouteCallback {
    /**
     * routes is a raw ArrayList, so the compiler does not check its element type.
     */
    void onRouteCalculated(CalculateRouteResponse routeResponse, ArrayList routes);
    void onRouteError(TalririxRoute route);
}
