/*
 * Continuation state for the suspending fetchReports call of RouteReportOverlayManager. It holds
 * the resumed result, the state label and the manager and route saved across the suspension, and
 * resuming it re-enters fetchReports with this object.
 */
package app.callbacks4;

import app.route2.TalririxRoute;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.managers.report.ReportsOnRouteManager", f = "ReportsOnRouteManager.kt", l = {102}, m = "getReportsOnRoute")
public final class GetReportsOnRouteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RouteReportOverlayManager this$0;
    public RouteReportOverlayManager manager;
    public TalririxRoute route;

    public GetReportsOnRouteContinuation(RouteReportOverlayManager routereportoverlaymanager, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = routereportoverlaymanager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label to mark a resumption and leaves the lower bits as the state
        // number.
        this.label |= Integer.MIN_VALUE;
        return RouteReportOverlayManager.fetchReports(this.this$0, null, this);
    }
}
