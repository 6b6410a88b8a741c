package app.quaranix;

import nl.talririx.models.data.calendar.AppCalendarEvent;

@ra.e(c = "nl.talririx.features.quaranix.usecase.StartNavigationAutomaticallyUseCase", f = "StartNavigationAutomaticallyUseCase.kt", l = {49}, m = "startRouteToCalendarItem")
public final class CalendarRouteContinuation extends ra.c {
    public StartNavigationAutomaticallyUseCase L$0;
    public AppCalendarEvent L$1;
    public int label;
    public Object result;
    public final StartNavigationAutomaticallyUseCase this$0;

    public CalendarRouteContinuation(StartNavigationAutomaticallyUseCase startNavigationAutomaticallyUseCase, ra.c continuation) {
        super(continuation);
        this.this$0 = startNavigationAutomaticallyUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes a null event. Anything the method needs from the event after suspending
        // has to come from L$1.
        return this.this$0.startRouteToCalendarItem((AppCalendarEvent) null, this);
    }
}
