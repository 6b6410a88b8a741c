/*
 * An observer step for the main activity that refreshes its fullscreen state each time it is
 * invoked. invoke builds a new instance through create and runs invokeSuspend directly, which
 * completes without suspending and returns Unit.
 */
package app.main.ui;

import nl.talririx.fmx.activities.main.MainActivity;
import app.flow.combine.AppTopContentViewModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setViewModelObservers$7", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class MainActivityRefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityRefreshAction(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new MainActivityRefreshAction(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be an AppTopContentViewModel.ObservableScope or the cast throws;
        // its value is otherwise ignored.
        return ((MainActivityRefreshAction) (Object) create((AppTopContentViewModel.ObservableScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed result, the failure is rethrown here, before
        // any activity state is touched.
        ResultKt.throwOnFailure(obj);
        int requestCode = MainActivity.REQUEST_CODE_MAIN;
        activity.updateFullscreenState();
        return Unit.INSTANCE;
    }
}
