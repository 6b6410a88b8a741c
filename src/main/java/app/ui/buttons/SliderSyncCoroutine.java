/*
 * One-shot coroutine body that writes a target float into a MutableFloatState inside a
 * CoroutineScope. create builds a fresh instance with the same target and state for each launch,
 * invoke runs that instance's invokeSuspend directly, and invokeSuspend finishes in a single step
 * without suspending.
 */
package app.ui.buttons;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.design_lib.composables.buttons.SliderKt$FMXSlider$1$1", f = "Slider.kt", l = {}, m = "invokeSuspend")
public final class SliderSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float target;
    public final MutableFloatState floatState;

    public SliderSyncCoroutine(float target, MutableFloatState floatState, Continuation<? super SliderSyncCoroutine> continuation) {
        // Arity 2 matches the pair of scope and continuation that invoke receives.
        super(2, (Continuation)continuation);
        this.target = target;
        this.floatState = floatState;
    }

    @Override
    public final Continuation<Unit> create(Object object0, Continuation<?> continuation0) {
        return (Continuation<Unit>)(Continuation)new SliderSyncCoroutine(this.target, this.floatState, (Continuation)continuation0);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // Unit is passed as the result of the first resumption, because the body has no earlier
        // suspension to resume from.
        return ((SliderSyncCoroutine)(Object)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutineSingleton1 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the state is not written after
        // an error.
        ResultKt.throwOnFailure(object0);
        // Copy the externally supplied value into the slider's state
        floatState.setFloatValue(target);
        return Unit.INSTANCE;
    }
}
