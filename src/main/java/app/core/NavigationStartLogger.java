package app.core;

import org.slf4j.Logger;

import app.route2.NavigationRoute;

/**
 * Logs the start of navigation as one tagged line with the encoded route parts.
 */
@ra.e(c = "nl.talririx.fmcore.utils.NavigationLogbackUtilKt$logNavigationPath$1", f = "NavigationLogbackUtil.kt", l = {}, m = "invokeSuspend")
public final class NavigationStartLogger extends ra.i implements za.p_2 {
    public final NavigationRoute $route;

    public NavigationStartLogger(NavigationRoute navigationRoute, pa.e continuation) {
        super(2, continuation);
        this.$route = navigationRoute;
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        // Each run gets a fresh instance that carries the same route.
        return (pa.e<la.c0_2>) (pa.e) new NavigationStartLogger(this.$route, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigationStartLogger) (Object) create(scope, (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qa.a_2 coroutineSingletons = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(obj);
        Logger logger = RouteEncoder.LOG;
        // Nothing is logged while RouteEncoder.LOG is null, and the route is not encoded in that
        // case.
        if (logger != null) {
            // The NAVIGATION_START tag separates these lines from FASTER_ROUTE_FOUND lines.
            logger.info("[NAVIGATION_START] " + RouteEncoder.encodeRoute(this.$route.routeParts));
        }
        return la.c0_2.a;
    }
}
