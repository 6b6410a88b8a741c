/*
 * A coroutine body that requests focus on the captured FocusRequester. create builds a fresh copy
 * bound to the given continuation, and invoke runs that copy with Unit. invokeSuspend requests
 * focus once and finishes without suspending, so the coroutine completes in a single step.
 */
package parking.ui;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.parking.ParkingBottomSheetContentKt$SearchHeader$2$1", f = "ParkingBottomSheetContent.kt", l = {}, m = "invokeSuspend")
public final class RequestFocusEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester $focusRequester;

    public RequestFocusEffect(FocusRequester focusRequester, Continuation<? super RequestFocusEffect> continuation) {
        // The arity given to SuspendLambda is 2, matching the scope-and-continuation invoke.
        super(2, (Continuation) continuation);
        this.$focusRequester = focusRequester;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RequestFocusEffect(this.$focusRequester, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestFocusEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure result, it is rethrown here before any focus
        // request is made.
        ResultKt.throwOnFailure(obj);
        // Compose throws from requestFocus if the requester is not attached to a focusable node by
        // this point.
        this.$focusRequester.requestFocus();
        return Unit.INSTANCE;
    }
}
