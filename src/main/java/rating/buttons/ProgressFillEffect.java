/*
 * Fills a progress value to its end as a one-shot coroutine body. Each launch gets a fresh
 * instance through create, invoke runs it at once, and the body sets the shared float state to 1.0
 * without suspending.
 */
package rating.buttons;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.signaling.rating.buttons.ContainerKt$RatingButtonContainer$1$1$1$2$1", f = "Container.kt", l = {}, m = "invokeSuspend")
public final class ProgressFillEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // This is Compose float state shared with the caller, so writing it here triggers
    // recomposition of anything that reads it.
    public final MutableFloatState progressState;

    public ProgressFillEffect(MutableFloatState mutableFloatState, Continuation<? super ProgressFillEffect> continuation) {
        super(2, (Continuation) continuation);
        this.progressState = mutableFloatState;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProgressFillEffect(this.progressState, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProgressFillEffect) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value 1.0 is written in one step; this body produces no intermediate values.
        this.progressState.setFloatValue(1.0f);
        return Unit.INSTANCE;
    }
}
