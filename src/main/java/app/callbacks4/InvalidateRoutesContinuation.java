/*
 * Coroutine body that reloads the reports for the current route. When the owning manager has both
 * an overlay and a current route, it calls loadReports with that route and returns Unit. Otherwise
 * it does nothing and returns null. create passes the captured manager on, so every invocation
 * acts on the same manager state.
 */
package app.callbacks4;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.dispatch3.MapOverlayManager;
import app.route2.TalririxRoute;

@DebugMetadata(c = "nl.talririx.managers.report.ReportsOnRouteManager$invalidateRoutes$2", f = "ReportsOnRouteManager.kt", l = {}, m = "invokeSuspend")
public final class InvalidateRoutesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RouteReportOverlayManager this$0;

    // The arity 2 matches Function2's scope and continuation arguments.
    public InvalidateRoutesContinuation(RouteReportOverlayManager routereportoverlaymanager, Continuation<? super InvalidateRoutesContinuation> $completion) {
        super(2, (Continuation) $completion);
        this.this$0 = routereportoverlaymanager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> $completion) {
        RouteReportOverlayManager routereportoverlaymanager = this.this$0;
        return (Continuation) new InvalidateRoutesContinuation(routereportoverlaymanager, (Continuation<? super InvalidateRoutesContinuation>) (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object paramObject1, Object paramObject2) {
        // Runs the new instance's body at once; it never suspends, so the result is returned
        // directly.
        return ((InvalidateRoutesContinuation) (Object) create((CoroutineScope) paramObject1, (Continuation<?>) paramObject2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        RouteReportOverlayManager routeReportOverlayManager = this.this$0;
        // Both values are read once into locals, so the null check and the loadReports call see
        // the same route.
        MapOverlayManager mapOverlayManager = routeReportOverlayManager.overlay;
        TalririxRoute route = routeReportOverlayManager.getCurrentRoute();
        Unit unit;
        if (mapOverlayManager != null && route != null) {
            routeReportOverlayManager.loadReports(route);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Null means nothing was loaded because the overlay or the route was missing; Unit means
        // loadReports ran.
        return unit;
    }
}
