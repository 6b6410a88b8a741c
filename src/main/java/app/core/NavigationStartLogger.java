/*
 * Coroutine body that logs one info line tagged as a navigation start, followed by the route's
 * parts as encoded by RouteEncoder. create builds a fresh instance around the same captured route,
 * and invoke runs that instance immediately. Nothing in it suspends, so it returns Unit in one
 * step.
 */
package app.core;

import org.slf4j.Logger;

import app.route2.TalririxRoute;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.utils.NavigationLogbackUtilKt$logNavigationPath$1", f = "NavigationLogbackUtil.kt", l = {}, m = "invokeSuspend")
public final class NavigationStartLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalririxRoute $route;

    public NavigationStartLogger(TalririxRoute navigationRoute, Continuation continuation) {
        super(2, continuation);
        this.$route = navigationRoute;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance carrying the route, so a reused lambda keeps no state
        // from an earlier run.
        return (Continuation<Unit>) (Continuation) new NavigationStartLogger(this.$route, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigationStartLogger) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger logger = RouteEncoder.LOG;
        // A missing logger skips the encoding as well as the log call.
        if (logger != null) {
            logger.info("[NAVIGATION_START] " + RouteEncoder.encodeRoute(this.$route.routeParts));
        }
        return Unit.INSTANCE;
    }
}
