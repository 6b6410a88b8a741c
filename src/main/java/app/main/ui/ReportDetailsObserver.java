/*
 * Coroutine body that handles a ReportDetailsEvent. invoke first builds a fresh instance through
 * create, which stores the event in eventData. It then runs invokeSuspend on that instance at
 * once. invokeSuspend rethrows a failed resume result, casts the stored event and returns Unit
 * without ever suspending.
 */
package app.main.ui;

import app.report.sheet.FlowEvents;
import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setUpReportDetailsObservers$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ReportDetailsObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object eventData;

    public ReportDetailsObserver(MainActivity mainActivity, Continuation<? super ReportDetailsObserver> continuation) {
        super(2, (Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so separate invocations never share eventData.
        ReportDetailsObserver reportDetailsObserver = new ReportDetailsObserver(this.activity, (Continuation) continuation);
        reportDetailsObserver.eventData = obj;
        return (Continuation) reportDetailsObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportDetailsObserver) create((FlowEvents.ReportDetailsEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here. A null eventData would make the getClass check
        // below throw a NullPointerException.
        ResultKt.throwOnFailure(obj);
        // Only checks that the event is present.
        ((FlowEvents.ReportDetailsEvent) this.eventData).getClass();
        return Unit.INSTANCE;
    }

    // Used only by create, which hands it to each new instance. invokeSuspend never reads it.
    public final MainActivity activity;
}
