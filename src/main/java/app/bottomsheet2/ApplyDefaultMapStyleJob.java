/*
 * Launches a DefaultMapStyleUpdateJob in the captured view model's scope with the captured flag,
 * and returns Unit without waiting for it. invoke copies the lambda through create, binding the
 * caller's continuation, and then runs the copy's invokeSuspend. Nothing here suspends, and a job
 * launched in viewModelScope outlives cancellation of the calling coroutine.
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

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$8$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyDefaultMapStyleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the scope for the launch and is handed to the update job.
    public final SettingsMapStyleViewModel $viewModel;
    // Forwarded unchanged to DefaultMapStyleUpdateJob.
    public final boolean $enabled;

    public ApplyDefaultMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean enabled, Continuation<? super ApplyDefaultMapStyleJob> continuation) {
        // Arity 2: scope plus continuation, as Function2 expects.
        super(2, (Continuation) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to CoroutineScope throws ClassCastException for any other
        // type; each call works on a new instance.
        return ((ApplyDefaultMapStyleJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ApplyDefaultMapStyleJob applyDefaultMapStyleJob = new ApplyDefaultMapStyleJob(this.$viewModel, this.$enabled, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) applyDefaultMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here before any launch happens.
        ResultKt.throwOnFailure(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DefaultMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        // The update runs on its own after this return.
        return Unit.INSTANCE;
    }
}
