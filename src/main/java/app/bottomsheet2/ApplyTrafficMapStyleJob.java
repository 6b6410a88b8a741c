/*
 * Launches a TrafficMapStyleUpdateJob in the captured view model's scope with the captured flag,
 * then returns Unit. invoke calls create to get a new instance carrying the caller's continuation
 * and runs its invokeSuspend, which contains no suspension point. The update is a child of
 * viewModelScope, so it continues after the caller is cancelled and stops when the view model is
 * cleared.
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

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$7$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyTrafficMapStyleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope owner for the launched update.
    public final SettingsMapStyleViewModel $viewModel;
    // Forwarded unchanged to TrafficMapStyleUpdateJob.
    public final boolean $enabled;

    public ApplyTrafficMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean enabled, Continuation<? super ApplyTrafficMapStyleJob> continuation) {
        // Arity 2 matches Function2.
        super(2, (Continuation) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a CoroutineScope; runs on a new
        // instance from create.
        return ((ApplyTrafficMapStyleJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets its own instance with the same view model and flag.
        ApplyTrafficMapStyleJob applyTrafficMapStyleJob = new ApplyTrafficMapStyleJob(this.$viewModel, this.$enabled, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) applyTrafficMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in is rethrown here.
        ResultKt.throwOnFailure(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrafficMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        // Returns without waiting for the traffic update.
        return Unit.INSTANCE;
    }
}
