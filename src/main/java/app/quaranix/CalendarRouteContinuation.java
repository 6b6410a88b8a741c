/*
 * Saved state of a suspended startRouteToCalendarItem call. L$0 and L$1 are typed for the use case
 * and an AppCalendarEvent, and invokeSuspend resumes the call through this object.
 */
package app.quaranix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import nl.talririx.models.data.calendar.AppCalendarEvent;

@DebugMetadata(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {49}, m = "startRouteToCalendarItem")
public final class CalendarRouteContinuation extends ContinuationImpl {
    public StartNavigationAutomaticallyUseCase L$0;
    public AppCalendarEvent L$1;
    public int label;
    public Object result;
    public final StartNavigationAutomaticallyUseCase this$0;

    public CalendarRouteContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the event, so only the state held in this continuation, with label
        // flagged just above, goes back into the call.
        return this.this$0.startRouteToCalendarItem((AppCalendarEvent) null, this);
    }
}
