/*
 * Suspend lambda that reads a boolean state once per run and performs a reject haptic on a view
 * when the state is true. create makes a fresh instance that shares the same view and state.
 * invoke builds that instance and runs its body straight away with Unit.
 */
package app.dialogs3;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Performs haptic feedback on the view when the state is {@code true}.
 */
@DebugMetadata(
        c      = "nl.talririx.fmx.dialogs.composables.DialogsKt$ParkingErrorDialog$1$1",
        f      = "Dialogs.kt",
        l      = {},
        m      = "invokeSuspend"
)
public final                  class HapticFeedbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public HapticFeedbackEffect(
            final View                 view,
            final MutableState<Boolean> state,
            final Continuation<? super HapticFeedbackEffect> completion) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) completion);
        this.view  = view;
        this.state = state;
    }

    public final View                  view;
    public final MutableState<Boolean> state;

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // The incoming value is not used. Only the completion is carried into the new instance.
        return (Continuation<Unit>) (Continuation) new HapticFeedbackEffect(view, state, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // The fresh instance runs its body at once, so each invoke performs at most one haptic.
        return ((HapticFeedbackEffect) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, before any haptic is done.
        ResultKt.throwOnFailure(result);
        // The state is read when the body runs, so a later change has no effect until the lambda
        // runs again. The body never suspends and returns Unit.
        if (state.getValue().booleanValue()) {
            view.performHapticFeedback(HapticFeedbackConstants.REJECT);
        }
        return Unit.INSTANCE;
    }
}
