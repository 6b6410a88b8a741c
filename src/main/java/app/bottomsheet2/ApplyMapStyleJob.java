/*
 * Runs as a coroutine body that launches a MapStyleUpdateJob on the captured view model's scope,
 * passing the captured flag, then finishes. Each invoke makes a new instance through create with
 * the caller's continuation and calls invokeSuspend on it. Because the launch targets
 * viewModelScope and invokeSuspend does not suspend, the caller's coroutine ends before the update
 * completes.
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

@DebugMetadata(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$4$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyMapStyleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owner of the viewModelScope used for the launch.
    public final SettingsMapStyleViewModel $viewModel;
    // Handed to MapStyleUpdateJob as is.
    public final boolean $enabled;

    public ApplyMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean enabled, Continuation<? super ApplyMapStyleJob> continuation) {
        // Arity 2 fits the Function2 signature.
        super(2, (Continuation) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast of the first argument fails with ClassCastException if it is not a
        // CoroutineScope; the copy made by create does the work.
        return ((ApplyMapStyleJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per start keeps separate runs from sharing state.
        ApplyMapStyleJob applyMapStyleJob = new ApplyMapStyleJob(this.$viewModel, this.$enabled, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) applyMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops with the failure if resumed with one.
        ResultKt.throwOnFailure(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        // Returns before the launched update has run.
        return Unit.INSTANCE;
    }
}
