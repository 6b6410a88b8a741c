/*
 * Starts a DarkMapStyleUpdateJob for the captured view model and flag when run as a coroutine
 * body, then returns Unit at once. invoke gets a fresh copy through create and runs invokeSuspend
 * on it. invokeSuspend has no suspension point, and the update is launched in the view model's
 * scope, not the caller's, so cancelling the caller does not cancel the launched job.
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

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$5$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyDarkMapStyleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Its viewModelScope hosts the launched update, so the update lives as long as this view
    // model.
    public final SettingsMapStyleViewModel $viewModel;
    // Passed to DarkMapStyleUpdateJob unchanged.
    public final boolean $enabled;

    public ApplyDarkMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean enabled, Continuation<? super ApplyDarkMapStyleJob> continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, (Continuation) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance through create; a first argument that is not a
        // CoroutineScope makes the cast throw ClassCastException.
        return ((ApplyDarkMapStyleJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy takes the given continuation as its completion and keeps this instance's view
        // model and flag.
        ApplyDarkMapStyleJob applyDarkMapStyleJob = new ApplyDarkMapStyleJob(this.$viewModel, this.$enabled, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) applyDarkMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it is resumed with is a failure; on a normal start it is Unit.
        ResultKt.throwOnFailure(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DarkMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        // Returns without waiting for the launched job.
        return Unit.INSTANCE;
    }
}
