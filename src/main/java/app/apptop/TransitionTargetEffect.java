/*
 * Effect coroutine that shows the top message by setting the transition target to true. It does so
 * only when there is an item other than NoItem and no signal model is present. It never sets the
 * target to false; ActionCallback and VisibilityEffect also write this kind of target.
 */
package app.apptop;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.State;

import app.flow.combine.AppTopContentViewModel;
import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.apptop.AppTopContentKt$AppTopContent$4$1", f = "AppTopContent.kt", l = {}, m = "invokeSuspend")
public final class TransitionTargetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // A NoItem instance blocks the show.
    public final AppTopContentViewModel.AppTopItem holder;
    public final MutableTransitionState<Boolean> transitionState;
    // Read when the body runs, so the check uses the signal model current at that moment.
    public final State<SignalViewModel.SignalModel> stateValue;

    public TransitionTargetEffect(AppTopContentViewModel.AppTopItem holder, MutableTransitionState<Boolean> transitionState, State<SignalViewModel.SignalModel> stateValue, Continuation<? super TransitionTargetEffect> continuation) {
        super(2, (Continuation) continuation);
        this.holder = holder;
        this.transitionState = transitionState;
        this.stateValue = stateValue;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh run that shares the same item, transition state and signal state.
        return (Continuation<Unit>) (Continuation) new TransitionTargetEffect(this.holder, this.transitionState, this.stateValue, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TransitionTargetEffect) (Object) this.create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Both conditions must hold. For example, a DataWarningItem with a null signal model sets
        // the target to true, while NoItem or any non-null signal model leaves the target as it
        // was.
        if (!(this.holder instanceof AppTopContentViewModel.AppTopItem.NoItem) && (this.stateValue.getValue()) == null) {
            this.transitionState.setTargetState(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
