/*
 * Contract for computing, holding and selecting navigation routes: fetchRoutes is a suspend-style
 * call that completes with a Result of a route list, while the deprecated calculateRoute reports
 * through a callback.
 */
package app.routing;

import java.util.List;

import app.route2.TalririxRoute;

import kotlin.Result;

import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.RerouteType;

import kotlin.coroutines.Continuation;

import route.RouteCallback;

public interface RouteService {

    @Deprecated
    void calculateRoute(CalculateRouteRequest request, RouteCallback callback, RerouteType rerouteType);
    
    Object fetchRoutes(CalculateRouteRequest request, Continuation<? super Result<? extends List<? extends TalririxRoute>>> continuation);

    TalririxRoute getActiveRoute();

    boolean hasRoute();

    void selectRoute(int selectedRoute);

    void setRerouteLimit(int limit);

    void setRouteActive(TalririxRoute route, boolean selected);

    void clearRoutes();

    void removeRoute(TalririxRoute route);

    void stop();
    
    public static final class RouteServiceDefaults {
        public static void applyDefaultSetting(RouteService routeService) {
            // Applies a reroute limit of 45 through the interface's own setter, so any
            // implementation gets the same value.
            routeService.setRerouteLimit(45);
        }
    }
}
