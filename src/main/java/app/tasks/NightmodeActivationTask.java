/*
 * Coroutine body that switches the app-wide AppCompat night mode on or off: create copies the
 * lambda with its activated flag for a new continuation, invoke builds that copy and runs it, and
 * invokeSuspend applies the mode in one step without suspending.
 */
package app.tasks;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.tasks.NightmodeTask$setNightmodeActivated$1", f = "NightmodeTask.kt", l = {}, m = "invokeSuspend")
public final class NightmodeActivationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured at construction and carried into every copy made by create.
    public final boolean activated;

    public NightmodeActivationTask(boolean activated2, Continuation<? super NightmodeActivationTask> continuation2) {
        super(2, (Continuation) continuation2);
        activated = activated2;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new NightmodeActivationTask(activated, (Continuation) continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NightmodeActivationTask) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any mode change is made.
        ResultKt.throwOnFailure(obj);
        // false forces day mode rather than
        // following the system.
        AppCompatDelegate.setDefaultNightMode(activated ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        return Unit.INSTANCE;
    }
}
