/*
 * Coroutine body that writes one info log line for a faster route: a fixed tag followed by the
 * route's parts as encoded by RouteEncoder. Its only state is the captured route. create copies
 * that route into a new instance, and invoke creates one and runs it at once. It never suspends,
 * so it finishes in one step and returns Unit.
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

@DebugMetadata(c = "nl.talririx.fmcore.utils.NavigationLogbackUtilKt$logNavigationFasterRouteFound$1", f = "NavigationLogbackUtil.kt", l = {}, m = "invokeSuspend")
public final class FasterRouteLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalririxRoute $route;

    public FasterRouteLogger(TalririxRoute navigationRoute, Continuation<? super FasterRouteLogger> continuation) {
        super(2, (Continuation) continuation);
        this.$route = navigationRoute;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FasterRouteLogger(this.$route, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FasterRouteLogger) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before any logging.
        ResultKt.throwOnFailure(obj);
        Logger logger = RouteEncoder.LOG;
        // When no logger is set, nothing is encoded or logged.
        if (logger != null) {
            logger.info("[FASTER_ROUTE_FOUND] ".concat(RouteEncoder.encodeRoute(this.$route.routeParts)));
        }
        return Unit.INSTANCE;
    }
}
