/*
 * Effect coroutine that keeps the signal view model's fallback-rate job in step with the current
 * rate model and copies that model into the top-content view model. If a rate model is present, it
 * cancels any running location job and launches a new SignalFallbackRateJob in the view model's
 * scope. If there is none, it only cancels. The body runs straight through without suspending.
 */
package app.apptop;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.flow.combine.AppTopContentViewModel;
import app.main.ui.SignalFallbackRateJob;
import nl.talririx.fmx.activities.main.SignalViewModel;
import kotlinx.coroutines.BuildersKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

@DebugMetadata(c = "nl.talririx.fmx.composables.apptop.AppTopContentKt$AppTopContent$1$1", f = "AppTopContent.kt", l = {}, m = "invokeSuspend")
public final class RateCancelEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owner of locationJob; its monitor guards reading, cancelling and replacing that job.
    public final SignalViewModel signalViewModel;
    // Receives the rate model read at the end of each run.
    public final AppTopContentViewModel rateHolder;
    // Read when the body runs, not at construction, so each restart sees the latest rate model.
    public final State<SignalViewModel.RateModel> rateState;

    public RateCancelEffect(SignalViewModel signalViewModel, AppTopContentViewModel rateHolder, State<SignalViewModel.RateModel> rateState, Continuation<? super RateCancelEffect> continuation) {
        super(2, (Continuation) continuation);
        this.signalViewModel = signalViewModel;
        this.rateHolder = rateHolder;
        this.rateState = rateState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AppTopContentViewModel rateHolder = this.rateHolder;
        State<SignalViewModel.RateModel> rateState = this.rateState;
        return (Continuation<Unit>) (Continuation) new RateCancelEffect(signalViewModel, rateHolder, rateState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates an instance for the given scope and runs its body at once, with Unit as the
        // resumed value.
        return ((RateCancelEffect) (Object) this.create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any job is touched.
        ResultKt.throwOnFailure(result);
        // While a rate model is shown the fallback job is restarted, otherwise it is only cancelled.
        if (this.rateState.getValue() != null) {
            SignalViewModel signalViewModel = this.signalViewModel;
            // Cancel and relaunch happen while holding the view model's lock, so other code
            // locking on it never finds the old job cancelled but not yet replaced.
            synchronized (signalViewModel) {
                synchronized (signalViewModel) {
                    Job locationJob = signalViewModel.locationJob;
                    if (locationJob != null) {
                        locationJob.cancel(null);
                    }
                }
                // The new job is stored back into locationJob so a later run can cancel it.
                signalViewModel.locationJob = BuildersKt.launch(ViewModelKt.getViewModelScope(signalViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignalFallbackRateJob(signalViewModel, null));
            }
        } else {
            SignalViewModel signalViewModel = this.signalViewModel;
            synchronized (signalViewModel) {
                Job locationJob = signalViewModel.locationJob;
                // Without a rate model, nothing is started again; an absent job is simply left
                // null.
                if (locationJob != null) {
                    locationJob.cancel(null);
                }
            }
        }
        // This runs after either branch, so the holder also receives null when the rate model is
        // cleared.
        this.rateHolder.rateModelState.setValue(this.rateState.getValue());
        return Unit.INSTANCE;
    }
}
