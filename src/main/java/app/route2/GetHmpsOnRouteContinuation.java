/*
 * Continuation state for the suspending loadMatchingHmps call on a DrivingRoute. When resumed, it
 * stores the result and re-enters that method with itself. The method can then continue from the
 * step saved in label, with cachedRoute kept across the suspension.
 */
package app.route2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nl.talririx.fmcore.data.routes.fm.TalririxRoute",
        f = "TalririxRoute.kt",
        l = {397, 398},
        m = "getHmpsOnRoute"
)
public final class GetHmpsOnRouteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DrivingRoute cachedRoute;
    public final DrivingRoute route;

    public GetHmpsOnRouteContinuation(DrivingRoute route, ContinuationImpl completion) {
        super(completion);
        this.route = route;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return route.loadMatchingHmps(null, this);
    }
}
