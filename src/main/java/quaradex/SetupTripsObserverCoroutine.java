/*
 * Suspend lambda that takes a number and a continuation. Each invoke builds a fresh instance
 * carrying the same fragment and context, then runs its body once. The body never suspends. If the
 * fragment is resumed at that moment, it shows a SAVE_FAILED RequestFailedDialog through
 * QuaraDexFragment.showTripDialog. It returns Unit in every case.
 */
package quaradex;

import android.content.Context;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.raltanix.FailureType;
import app.raltanix.RequestFailedDialog;

/**
 * Shows the save-failed dialog while the trip overview is resumed.
 */
@DebugMetadata(f = "TalveRaQuaraDexFragment.kt", l = {}, i = {}, s = {}, n = {}, m = "invokeSuspend", c = "nl.talririx.features.talvera.main.trips.TalveRaQuaraDexFragment$setupTripsObserver$4")
public final class SetupTripsObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuaraDexFragment fragment;
    public final Context context;

    public SetupTripsObserverCoroutine(QuaraDexFragment fragment, Context context, Continuation<? super SetupTripsObserverCoroutine> completion) {
        // Arity 2 matches the number argument plus the continuation.
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The incoming value is not stored; the new instance carries only the captured fragment
        // and context.
        return (Continuation<Unit>) (Continuation) new SetupTripsObserverCoroutine(fragment, context, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Number, or the cast throws ClassCastException.
        int value = ((Number) p1).intValue();
        return ((SetupTripsObserverCoroutine) (Object) create(Integer.valueOf(value), (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the result before any UI work is done.
        ResultKt.throwOnFailure($result);

        // If the fragment is not resumed, the event is dropped rather than queued, so no dialog
        // appears for it later.
        if (fragment.isResumed()) {
            QuaraDexFragment.showTripDialog(fragment, new RequestFailedDialog(context, FailureType.SAVE_FAILED, null, null), 6);
        }
        return Unit.INSTANCE;
    }
}
