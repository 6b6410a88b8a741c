/*
 * Suspend lambda that calls the activity's updateFullscreenState each time it is invoked with a
 * value. The body never suspends, and it does not read the screen-size argument beyond the cast in
 * invoke.
 */
package nl.talririx.fmx.activities.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.MainActivity$setViewModelObservers$5", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ViewModelObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final MainActivity activity;

        public ViewModelObserverCoroutine(MainActivity mainActivity, Continuation<? super ViewModelObserverCoroutine> $completion) {
            super(2, (Continuation) $completion);
            this.activity = mainActivity;
        }

        @Override
        public final Continuation<Unit> create(Object p, Continuation<?> $completion) {
            // Each call gets a fresh instance bound to the same activity, so no coroutine state is
            // shared between invocations.
            return (Continuation<Unit>) (Continuation) new ViewModelObserverCoroutine(this.activity, (Continuation) $completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // The first argument is cast to ScreenSize, so any other type throws
            // ClassCastException; the body then runs at once with Unit.
            return ((ViewModelObserverCoroutine) (Object) create((MainViewModel.ScreenSize) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // If the coroutine is resumed with a failure result, that exception is rethrown before
            // the activity is touched.
            ResultKt.throwOnFailure($result);
            int i = MainActivity.REQUEST_CODE_MAIN;
            // updateFullscreenState runs in whatever context collects the flow this lambda is
            // attached to.
            this.activity.updateFullscreenState();
            return Unit.INSTANCE;
        }
    }
