package app.routing;

import java.util.List;

import app.route2.TalririxRoute;

import la.d;
import la.o_2;

import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.RerouteType;

import pa.e;

import route.RouteCallback;

public interface RouteService {

    @d
    void calculateRoute(CalculateRouteRequest request, RouteCallback callback, RerouteType rerouteType);
    
    /**
     * Suspending counterpart of calculateRoute: the result comes back through the continuation
     * instead of a callback.
     */
    Object fetchRoutes(CalculateRouteRequest request, e<? super o_2<? extends List<? extends TalririxRoute>>> continuation);

    TalririxRoute getActiveRoute();

    boolean hasRoute();

    void selectRoute(int selectedRoute);

    void setRerouteLimit(int limit);

    void setRouteActive(TalririxRoute route, boolean selected);

    void clearRoutes();

    void removeRoute(TalririxRoute route);

    void stop();
    
    /**
     * applyDefaultSetting sets only the reroute limit, to 45; no other route state is touched.
     */
    public static final class RouteServiceDefaults {
        public static void applyDefaultSetting(RouteService routeService) {
            routeService.setRerouteLimit(45);
        }
    }
}
