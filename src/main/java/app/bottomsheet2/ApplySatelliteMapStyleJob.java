package app.bottomsheet2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Starts a SatelliteMapStyleUpdateJob with the captured view model and the unchanged $enabled
 * flag; the body has no suspension point of its own.
 */
@ra.e(c = "nl.talririx.fmx.composables.bottomsheet.SettingsMapStyleBottomSheetKt$SettingsMapStyleBottomSheetContent$1$6$1$1", f = "SettingsMapStyleBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ApplySatelliteMapStyleJob extends ra.i implements za.p_2 {
    public final SettingsMapStyleViewModel $viewModel;
    public final boolean $enabled;

    public ApplySatelliteMapStyleJob(SettingsMapStyleViewModel settingsMapStyleViewModel, boolean z, pa.e<? super ApplySatelliteMapStyleJob> continuation) {
        super(2, (pa.e) continuation);
        this.$viewModel = settingsMapStyleViewModel;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplySatelliteMapStyleJob) (Object) create((td.e0_2) obj, (pa.e) obj2)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final pa.e<la.c0_2> create(Object obj, pa.e<?> continuation) {
        // create copies both captured values, so the same job can be started again with a new
        // continuation.
        ApplySatelliteMapStyleJob applySatelliteMapStyleJob = new ApplySatelliteMapStyleJob(this.$viewModel, this.$enabled, (pa.e) continuation);
        return (pa.e<la.c0_2>) (pa.e) applySatelliteMapStyleJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        SettingsMapStyleViewModel settingsMapStyleViewModel = this.$viewModel;
        // Runs the actual update in the view model's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(settingsMapStyleViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SatelliteMapStyleUpdateJob(settingsMapStyleViewModel, this.$enabled, null));
        return la.c0_2.a;
    }
}
