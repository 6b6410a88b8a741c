package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Toggle job for TrafficMapStyleUpdateJob: the view model gives both the scope and the target, and
 * $enabled passes through as is.
 */
@ra.e(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$7$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplyTrafficMapStyleJob extends ra.i implements za.p_2 {
    public final SettingsMapStyleViewModel $viewModel;
    public final boolean $enabled;

    public ApplyTrafficMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean z, pa.e<? super ApplyTrafficMapStyleJob> continuation) {
        super(2, (pa.e) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance via create before running the body; casts throw
        // ClassCastException on wrong argument types.
        return ((ApplyTrafficMapStyleJob) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        ApplyTrafficMapStyleJob applyTrafficMapStyleJob = new ApplyTrafficMapStyleJob(this.$viewModel, this.$enabled, (pa.e) continuation);
        return (pa.e<la.c0_2>) (pa.e) applyTrafficMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrafficMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        return la.c0_2.a;
    }
}
