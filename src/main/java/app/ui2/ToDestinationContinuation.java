/*
 * Holds the suspended state of RouteHelper.createDestination: the route, the last resume result
 * and a state number. When resumed, it stores the result and sets the top bit of stateIndex to
 * mark the resume. It then calls createDestination again with a null route and context and with
 * this object as the continuation.
 */
package app.ui2;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.route2.TalririxRoute;

@DebugMetadata(
        f = "TalririxRoute+Extensions.kt",
        l = {189},
        m = "toDestination",
        c = "nl.talririx.extensions.TalririxRoute_ExtensionsKt"
)
public final class ToDestinationContinuation extends ContinuationImpl {
    public TalririxRoute route;
    public Object result;
    public int stateIndex;

    public ToDestinationContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateIndex |= Integer.MIN_VALUE;
        return RouteHelper.createDestination((TalririxRoute)null, (Context)null, this);
    }
}
