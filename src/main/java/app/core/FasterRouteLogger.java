package app.core;

import org.slf4j.Logger;

import app.route2.NavigationRoute;

/**
 * Logs that a faster route was found, as one tagged line with the encoded route parts.
 */
@ra.e(c = "nl.talririx.fmcore.utils.NavigationLogbackUtilKt$logNavigationFasterRouteFound$1", f = "NavigationLogbackUtil.kt", l = {}, m = "invokeSuspend")
public final class FasterRouteLogger extends ra.i implements za.p_2 {
    public final NavigationRoute $route;

    public FasterRouteLogger(NavigationRoute navigationRoute, pa.e<? super FasterRouteLogger> continuation) {
        super(2, (pa.e) continuation);
        this.$route = navigationRoute;
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        // Each run gets a fresh instance that carries the same route.
        return (pa.e<la.c0_2>) (pa.e) new FasterRouteLogger(this.$route, (pa.e) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FasterRouteLogger) (Object) create(scope, (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        Logger logger = RouteEncoder.LOG;
        // Nothing is logged while RouteEncoder.LOG is null, and the route is not encoded in that
        // case.
        if (logger != null) {
            // The bracketed tag keeps these lines searchable apart from the navigation start
            // lines.
            logger.info("[FASTER_ROUTE_FOUND] ".concat(RouteEncoder.encodeRoute(this.$route.routeParts)));
        }
        return la.c0_2.a;
    }
}
