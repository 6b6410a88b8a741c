/*
 * Coroutine body that fires a SatelliteMapStyleUpdateJob in the captured view model's
 * viewModelScope with the captured flag and returns Unit immediately. invoke routes through create
 * to build a new instance bound to the caller's continuation and then calls its invokeSuspend.
 * Since the launch uses the view model's scope, cancelling the calling coroutine leaves the update
 * running.
 */
package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$6$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplySatelliteMapStyleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Its scope hosts the update, which is bounded by this view model's lifetime.
    public final SettingsMapStyleViewModel $viewModel;
    // Passed through to SatelliteMapStyleUpdateJob.
    public final boolean $enabled;

    public ApplySatelliteMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean enabled, Continuation<? super ApplySatelliteMapStyleJob> continuation) {
        // Arity 2: a scope and a continuation.
        super(2, (Continuation) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-CoroutineScope first argument throws ClassCastException; the work happens on the
        // instance returned by create.
        return ((ApplySatelliteMapStyleJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured values so each run has its own instance.
        ApplySatelliteMapStyleJob applySatelliteMapStyleJob = new ApplySatelliteMapStyleJob(this.$viewModel, this.$enabled, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) applySatelliteMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed result before launching.
        ResultKt.throwOnFailure(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SatelliteMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        // Does not wait for the satellite update to finish.
        return Unit.INSTANCE;
    }
}
