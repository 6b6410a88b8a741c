/*
 * Effect coroutine that sets two visibility values from the signal and rate models. The transition
 * target is true only when both models are null. visibleState is true when either one is present,
 * so for the same readings the two end up opposite.
 */
package app.apptop;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import nl.talririx.fmx.activities.main.SignalViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.apptop.AppTopContentKt$AppTopContent$6$1", f = "AppTopContent.kt", l = {}, m = "invokeSuspend")
public final class VisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableTransitionState<Boolean> transitionState;
    public final State<SignalViewModel.SignalModel> signalState;
    public final State<SignalViewModel.RateModel> rateState;
    // Written after the transition target on each run.
    public final MutableState<Boolean> visibleState;

    public VisibilityEffect(MutableTransitionState<Boolean> transitionState, State<SignalViewModel.SignalModel> signalState, State<SignalViewModel.RateModel> rateState, MutableState<Boolean> visibleState, Continuation<? super VisibilityEffect> continuation) {
        super(2, (Continuation) continuation);
        this.transitionState = transitionState;
        this.signalState = signalState;
        this.rateState = rateState;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh run that shares all four captured states.
        State<SignalViewModel.RateModel> stateHolder = this.rateState;
        MutableState<Boolean> visibleState = this.visibleState;
        return (Continuation<Unit>) (Continuation) new VisibilityEffect(this.transitionState, this.signalState, stateHolder, visibleState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VisibilityEffect) (Object) this.create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // For example, a null signal and a present rate give false here and true for visibleState
        // below, while two nulls give true here and false below.
        boolean targetState = this.signalState.getValue() == null && this.rateState.getValue() == null;
        this.transitionState.setTargetState(targetState);
        // Each model is read again here rather than reusing the first reads.
        boolean targetState2 = this.signalState.getValue() != null || this.rateState.getValue() != null;
        this.visibleState.setValue(Boolean.valueOf(targetState2));
        return Unit.INSTANCE;
    }
}
