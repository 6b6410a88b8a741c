/*
 * Reacts to a Boolean emission from a main activity observer by marking the activity for
 * recreation and refreshing its fullscreen state. Each call to invoke builds a fresh instance
 * through create and runs invokeSuspend at once, which finishes without suspending and returns
 * Unit.
 */
package app.main.ui;

import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setViewModelObservers$9", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ActivityFlagObserverAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ActivityFlagObserverAction(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ActivityFlagObserverAction(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Boolean bool = (Boolean) p1;
        // Unboxing makes a null argument throw NullPointerException; otherwise the true or false
        // value is not used.
        bool.booleanValue();
        return ((ActivityFlagObserverAction) (Object) create(bool, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag is set before updateFullscreenState runs, so it is already true during that
        // call.
        activity.shouldRecreate = true;
        activity.updateFullscreenState();
        return Unit.INSTANCE;
    }
}
